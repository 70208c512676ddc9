package com.altarel.base.contact;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pojo.ActionUpload;
import com.altarel.base.utils.ThreadPool;

import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uploads the device contacts as an action report with an ActionUpload of type "contact", whose
 * data is a JSON array of {"name", "phone"}. Nothing happens without READ_CONTACTS.
 */
public class ContactMgr {

    public static void syncContact(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        ThreadPool.getInstance().execute(() -> {
            JSONArray contacts = new JSONArray();
            String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
            try (Cursor c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null)) {
                while (c != null && c.moveToNext()) {
                    contacts.put(new JSONObject().put("name", c.getString(0)).put("phone", c.getString(1)));
                }
            } catch (Exception e) {
                return;
            }
            if (contacts.length() == 0) return;
            ActionUpload upload = new ActionUpload();
            upload.dataType = ActionUpload.DATA_TYPE_CONTACT;
            upload.data = contacts.toString();
            RequestManager.getInstance().reportAction(ReqBodyGenerator.genActionReportBody(null, upload))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void success(Object response) {
                        }

                        @Override
                        public void error(int code, String msg) {
                        }
                    });
        });
    }
}
