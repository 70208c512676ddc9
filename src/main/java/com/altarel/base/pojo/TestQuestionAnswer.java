/*
 * Stores one answer as an int num and a string key, set by either constructor.
 */
package com.altarel.base.pojo;

import java.io.Serializable;

//回答状态, 这个结构每一题目存一份
public class TestQuestionAnswer implements Serializable {
    public int num;
    public String key;

    public TestQuestionAnswer() {
    }

    public TestQuestionAnswer(int num, String key) {
        this.num = num;
        this.key = key;
    }
}
