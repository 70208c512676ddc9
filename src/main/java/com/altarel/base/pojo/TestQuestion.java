/*
 * Holds test content read by Gson (interest categories and questions) together with a result and
 * per-question answers.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.soul.Category;
import com.altarel.base.pojo.soul.Question;

import java.io.Serializable;
import java.util.ArrayList;

public class TestQuestion implements Serializable {

    @SerializedName("interests")
    public ArrayList<Category> interests;

    @SerializedName("questions")
    public ArrayList<Question> questions;

    /**
     * testResult and answers have no SerializedName, so Gson maps them by their field names.
     */
    public int testResult;

    public ArrayList<TestQuestionAnswer> answers;

}
