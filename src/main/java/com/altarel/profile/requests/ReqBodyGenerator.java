/*
 * Builds JSON request bodies for the profile endpoints. Each public method fills a JSONObject and
 * passes it to createRequestBody, which nests it under a "data" key and sends it as
 * application/json. If building fails, the exception is printed and a bare "{}" body is returned
 * without the "data" wrapper. genTestBody also reads gender, birth date and interests from the
 * shared ProfileInstance.
 */
package com.altarel.profile.requests;

import android.text.TextUtils;

import com.altarel.base.cryptor.JavaCryptor;
import com.altarel.base.pojo.TestQuestionAnswer;
import com.altarel.profile.pages.loginedit.model.ProfileInstance;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReqBodyGenerator {
    public static RequestBody genUpdateProfileBody(String username){
        try {
            JSONObject jsonObject = new JSONObject();
            // org.json removes a key whose value is null, so a null username yields {"data":{}}.
            jsonObject.put("user_name",username);
            return createRequestBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            return RequestBody.create(MediaType.parse("application/json"),new JSONObject().toString());
        }
    }

    /**
     * Example: {"type":1,"keyword":"a"} is sent as {"data":{"type":1,"keyword":"a"}}.
     */
    private static RequestBody createRequestBody(JSONObject json) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", json);
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }

    private static RequestBody createRequestBody(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Unlike the JSONObject overload, here the "data" value is the string returned by
        // JavaCryptor.encode rather than a nested object.
        jsonObject.put("data", JavaCryptor.encode(json));
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }

    public static RequestBody genTestBody(int personality, ArrayList<TestQuestionAnswer> answers){
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject profile = new JSONObject();
            // Negative gender values are left out of the profile.
            if (ProfileInstance.INSTANCE.getInstance().getGender() >= 0) {
                profile.put("gender", ProfileInstance.INSTANCE.getInstance().getGender());
            }
            if (!TextUtils.isEmpty(ProfileInstance.INSTANCE.getInstance().getBirthDate())) {
                // Example: "2000-01-01" becomes "2000-01-01 00:00:00", which parses in UTC to
                // 946684800000 milliseconds. A date in any other shape throws ParseException,
                // which the catch below turns into the bare "{}" body.
                String birthday = ProfileInstance.INSTANCE.getInstance().getBirthDate()+" 00:00:00";
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                profile.put("birth_date", simpleDateFormat.parse(birthday).getTime());
            }
            if(ProfileInstance.INSTANCE.getInstance().getSelectedLabels() != null){
                profile.put("interests", new JSONArray(ProfileInstance.INSTANCE.getInstance().getSelectedLabels()));
            }
            // "profile" is always sent, as {} when none of gender, birth date or interests is set.
            jsonObject.put("profile",profile);
            // For a null or empty list, "answers" is left out entirely. Otherwise each entry
            // becomes {"question_num":num,"answer_key":key} in list order.
            if (answers != null && answers.size() > 0) {
                JSONArray questions = new JSONArray();
                for(int i =0;i< answers.size();i++){
                    JSONObject jsonQuestion = new JSONObject();
                    jsonQuestion.put("question_num",answers.get(i).num);
                    jsonQuestion.put("answer_key",answers.get(i).key);
                    questions.put(jsonQuestion);
                }
                jsonObject.put("answers",questions);
            }
            jsonObject.put("personality",personality);
            return createRequestBody(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            return RequestBody.create(MediaType.parse("application/json"),new JSONObject().toString());
        }
    }
    public static RequestBody genSearchBody(int type,String keyword){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type",type);
            // A null keyword drops the key, so only "type" is sent.
            jsonObject.put("keyword",keyword);
            return createRequestBody(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            return RequestBody.create(MediaType.parse("application/json"),new JSONObject().toString());
        }
    }
}
