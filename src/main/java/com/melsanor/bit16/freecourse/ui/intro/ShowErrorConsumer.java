/*
 * Raw RxJava Consumer for error callbacks. It casts the received object to Throwable and passes it
 * to the view's showError.
 */
package com.melsanor.bit16.freecourse.ui.intro;

import io.reactivex.functions.Consumer;

final class ShowErrorConsumer implements Consumer {
  private final SeriesCourseIntroView view;

  private ShowErrorConsumer(SeriesCourseIntroView view) {
    this.view = view;
  }

  static Consumer create(SeriesCourseIntroView view) {
    return new ShowErrorConsumer(view);
  }

  @Override
  public void accept(Object throwable) {
    view.showError((Throwable) throwable);
  }
}
