package com.altarel.soul.pages.question.model

import com.altarel.base.pojo.soul.Question

//STEP_1 2.8-4.8 无
//STEP_2 text 5.333-7.333 无
//STEP_3 type 9.333-11.333 第1题
//STEP_4 type 13.200-15.200 第2题
//STEP_5 type 18.083-20.083 第3题
//STEP_6 type 21.083-23.083 第4题
//STEP_7 type 25.080-27.080 第5题
//STEP_8 type 28.616-30.616 第6题
//STEP_9 type 32.933-34.933 第7题

data class QuestionModel(var type: String? = null,
                         var startTime: Int = 0,
                         var endTime: Int = 0,
                         var question: Question? = null,
                         var isStarted:Boolean = false,
                         var isCanClick:Boolean = false,
                        var selectedRecord: SelectedRecord? = null)
