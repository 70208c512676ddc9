package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.altarel.soul.pages.answer.AnswerCommitActivity;
import com.altarel.soul.pages.answer.AnswerQuestionActivity;
import com.altarel.soul.pages.answer.AnswerReadyActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The soul group's routes, as arouter-compiler writes them: the soul test's ready, question and commit screens. */
public class ARouter$$Group$$soul implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/soul/answerCommitActivity", RouteMeta.build(RouteType.ACTIVITY, AnswerCommitActivity.class, "/soul/answercommitactivity", "soul", null, -1, -2147483648));
    atlas.put("/soul/answerQuestionActivity", RouteMeta.build(RouteType.ACTIVITY, AnswerQuestionActivity.class, "/soul/answerquestionactivity", "soul", null, -1, -2147483648));
    atlas.put("/soul/answerReadyActivity", RouteMeta.build(RouteType.ACTIVITY, AnswerReadyActivity.class, "/soul/answerreadyactivity", "soul", null, -1, -2147483648));
  }
}
