/*
 * Caches NFTs per user and wallet in the encrypted nfts table, one row per contract address and
 * token id, with the token serialized to JSON. updateNfts walks a list of collections and passes
 * each one to insertOrUpdateNft. For every token in the collection, that method checks for an
 * existing row on all four key columns, then updates the row or inserts a new one.
 */
package com.altarel.base.db;

import android.content.ContentValues;

import com.altarel.base.log.RLog;
import com.altarel.base.pojo.nft.WalletNft;
import com.altarel.base.pojo.nft.WalletNftCompose;
import com.altarel.base.utils.GsonUtils;

import java.util.List;

import net.sqlcipher.Cursor;

public class NFTDBManager extends DBManager {
    private static final String TAG = "NFTDBManager";

    private NFTDBManager() {
    }

    private static final class InstanceHolder {
        private static final NFTDBManager _instance = new NFTDBManager();
    }

    public static NFTDBManager getInstance() {
        return InstanceHolder._instance;
    }


    public void updateNfts(final String uid, final String wallet, final List<WalletNftCompose> composes) {
        // The database is checked once here, and the per-collection calls run with checkDb as
        // false.
        if (getDatabase() == null) {
            RLog.e(TAG, "insertNfts returned, database error");
            return;
        }

        if (composes == null || composes.isEmpty()) {
            RLog.e(TAG, "insertNfts returned, nft list is empty");
            return;
        }

        for (WalletNftCompose compose : composes) {
           insertOrUpdateNft(uid, wallet, compose, false);
        }
    }

    public void insertOrUpdateNft(String uid, String wallet, WalletNftCompose compose, boolean checkDb) {
        if(checkDb) {
            if (getDatabase() == null) {
                RLog.e(TAG, "insertOrUpdateNft returned, database error");
                return;
            }
        }

        // A collection with no tokens is skipped without any query.
        if(compose.nfts == null || compose.nfts.isEmpty()){
            return;
        }

        for (WalletNft nft : compose.nfts) {
            // Each token costs one lookup and one write, so a collection of 3 tokens runs 3
            // selects and 3 updates or inserts.
            String sql = "select * from " + DBConfig.TABLE_NFT + " where "
                    + DBConfig.NFT_COLUMN_UID + "=? "
                    + " and " + DBConfig.NFT_COLUMN_WALLET + " = ? "
                    + " and " + DBConfig.NFT_COLUMN_CONTRACT_ADDRESS + " = ? "
                    + " and " + DBConfig.NFT_COLUMN_TOKEN + " = ? "
                    ;


            Cursor cursor = getDatabase().rawQuery(sql, new String[]{uid, wallet, compose.collection.address, nft.tokenId});

            ContentValues values = new ContentValues(); //实例化一个ContentValues用来装载待插入的数据
            values.put(DBConfig.NFT_COLUMN_UID, uid);//添加要更改的字段及内容
            values.put(DBConfig.NFT_COLUMN_WALLET, wallet);
            values.put(DBConfig.NFT_COLUMN_CONTRACT_ADDRESS, compose.collection.address);
            values.put(DBConfig.NFT_COLUMN_TOKEN, nft.tokenId);
            // content is rebuilt from the current token on every call, so an update replaces the
            // stored JSON as a whole.
            values.put(DBConfig.NFT_COLUMN_CONTENT, GsonUtils.toJsonString(nft));


            if (cursor != null && cursor.getCount() > 0) {
                // Matches the same four columns as the lookup above, so the update touches exactly
                // the rows the lookup found.
                String whereClause = DBConfig.NFT_COLUMN_UID + "=? ";
                whereClause += "and wallet=? ";
                whereClause += "and contract_address=? ";
                whereClause += "and token_id=? ";

                String[] whereArgs = {uid, wallet, compose.collection.address, nft.tokenId};

                getDatabase().update(DBConfig.TABLE_NFT, values, whereClause, whereArgs);
            } else {
                getDatabase().insert(DBConfig.TABLE_NFT, null, values);
            }

            closeCursor(cursor);
        }

    }

}
