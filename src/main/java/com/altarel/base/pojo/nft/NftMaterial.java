/*
 * Describes an NFT saved as material, read from snake_case JSON, along with a selection flag and a
 * local id that have no serialized name. It converts itself three ways: to the DeleteNftMaterial
 * request bean, to a WalletNft, and to a local file path based on tokenImage.
 */
package com.altarel.base.pojo.nft;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.pojo.req.DeleteNftMaterial;

import java.io.File;
import java.io.Serializable;

public class NftMaterial implements Serializable {

  /**
   * Values for type; nothing here restricts the field to them.
   */
  public static final int TYPE_CAMERA = 1;
  public static final int TYPE_PROFILE = 2;

  @SerializedName("id")
  public String id;

  @SerializedName("blockchain")
  public String blockchain;

  @SerializedName("contract_name")
  public String contractName;

  @SerializedName("contract_address")
  public String contractAddress;

  @SerializedName("token_id")
  public String tokenId;

  @SerializedName("token_name")
  public String tokenName;

  @SerializedName("token_image")
  public String tokenImage;

  @SerializedName("res_url")
  public String resUrl;

  @SerializedName("type")
  public int type;

  @SerializedName("rank")
  public int rank;

  /**
   * An int rather than a boolean; toWalletNft does not copy it across.
   */
  @SerializedName("is_supported")
  public int isSupported;

  public boolean selected = false;

  public String localId = "";

  /**
   * Asks StickerFsConfig for the file that matches tokenImage and returns its absolute path. This
   * method itself checks nothing on disk.
   */
  public String getLocalFilePath(Context context) {
    File file = StickerFsConfig.getNftMaterialFile(context, tokenImage);
    return file.getAbsolutePath();
  }


  /**
   * The delete request carries only the contract address, rank and token id. The id, chain and
   * type are not sent.
   */
  public DeleteNftMaterial toDelBean() {
    DeleteNftMaterial deleteNftMaterial = new DeleteNftMaterial();
    deleteNftMaterial.contractAddress = this.contractAddress;
    deleteNftMaterial.rank = this.rank;
    deleteNftMaterial.tokenId = this.tokenId;
    return deleteNftMaterial;
  }

  /**
   * Copies the six shared identity fields. resUrl, isSupported and localPath keep their defaults
   * on the new WalletNft: null, 0 and null.
   */
  public WalletNft toWalletNft() {
    WalletNft walletNft = new WalletNft();
    walletNft.contractAddress = contractAddress;
    walletNft.tokenImage = tokenImage;
    walletNft.tokenId = tokenId;
    walletNft.tokenName = tokenName;
    walletNft.blockchain = blockchain;
    walletNft.contractName = contractName;
    return walletNft;
  }
}
