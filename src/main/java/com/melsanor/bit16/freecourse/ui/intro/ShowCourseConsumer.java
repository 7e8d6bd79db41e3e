/*
 * Raw RxJava Consumer that casts each item it receives to FreeSeriesCourse and passes it to the
 * view's showCourse. An item of any other type throws ClassCastException.
 */
package com.melsanor.bit16.freecourse.ui.intro;

import com.melsanor.bit16.freecourse.bean.FreeSeriesCourse;

import io.reactivex.functions.Consumer;

final class ShowCourseConsumer implements Consumer {
  private final SeriesCourseIntroView view;

  private ShowCourseConsumer(SeriesCourseIntroView view) {
    this.view = view;
  }

  static Consumer create(SeriesCourseIntroView view) {
    return new ShowCourseConsumer(view);
  }

  @Override
  public void accept(Object freeSeriesCourse) {
    view.showCourse((FreeSeriesCourse) freeSeriesCourse);
  }
}
