/*
 * Builds JSON request bodies: the public overload puts the username into an object, and the
 * private overload wraps that object under a "data" key and serialises it as application/json,
 * e.g. {"data":{"username":"x"}}.
 */
package com.altarel.sbt.request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqBodyGenerator {

  private static RequestBody createRequestBody(JSONObject jsonObject) throws JSONException {
    JSONObject newJsonObject = new JSONObject();
    newJsonObject.put("data", jsonObject);
    return RequestBody.create(
        MediaType.parse("application/json"),
        newJsonObject.toString());
  }

  public static RequestBody createRequestBody(String username) {
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("username", username);
      return createRequestBody(jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
      JSONObject jsonObject = new JSONObject();
      return RequestBody.create(
          MediaType.parse("application/json"),
          jsonObject.toString());
    }
  }
}
