/*
 * Fetches what the share screen needs and pushes it to a ShareView. loadShareInfo starts three
 * independent requests whose results arrive on the main thread in any order. The first loads the
 * user's series course, then its subject, and turns the subject's remark into a ShareStyle. The
 * second lists the user's add-info entries, and the third requests a QR code for a scene string
 * built from the user's ids. The style and the QR result are kept in fields returned by
 * getCurrentStyle and getShareLink.
 */
package com.melsanor.bit16.freecourse.ui.share;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.api2.QrCodeClient;
import com.melsanor.bit16.freecourse.api2.SeriesCourseClient;
import com.melsanor.bit16.freecourse.api2.SubjectClient;
import com.melsanor.bit16.freecourse.api2.UserAddInfoClient;
import com.melsanor.bit16.freecourse.bean.FreeSeriesCourse;
import com.melsanor.bit16.freecourse.bean.FreeUserAddInfo;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.optional.Optional;
import com.melsanor.bit16.freecourse.rx.ApiException;
import com.melsanor.bit16.freecourse.rx.SchedulerTransformers;
import com.melsanor.bit16.freecourse.ui.base.BasePresenter;

import io.reactivex.Flowable;

import java.util.LinkedList;
import java.util.List;

public class SharePresenter extends BasePresenter {

    /**
     * Set only when the course request succeeds, so it is null before then.
     */
    private ShareStyle currentStyle;

    private final ShareView view;

    private final SeriesCourseClient courseRepository;
    private final SubjectClient subjectRepository;
    private final UserAddInfoClient userAddInfoRepository;
    private final QrCodeClient miniProgramRepository;
    /**
     * Null until getAppQrCode emits, so callers of getShareLink must handle null.
     */
    private String shareLink;

    SharePresenter(ShareView view) {
        this.view = view;

        courseRepository = SeriesCourseClient.create();
        subjectRepository = SubjectClient.create();
        userAddInfoRepository = UserAddInfoClient.create();
        miniProgramRepository = QrCodeClient.create();
    }


    public void loadShareInfo() {
        FreeUserAddInfo userAddInfo = UserSession.getInstance().getUserAddInfo();
        // The subject request starts only after the course arrives, because it needs the course's
        // subject id. The map attaches the subject to that same course object and re-emits the
        // course.
        Flowable<FreeSeriesCourse> seriesCourseFlowable = courseRepository.getSeriesCourseDetail(userAddInfo.getSeriesCourseId())
                .flatMap(course -> subjectRepository.getSubject(course.getSubjectId())
                        .map(subject -> {
                            course.setSubject(subject);
                            return course;
                        }))
                .compose(SchedulerTransformers.ioToMain());
        addDisposable(seriesCourseFlowable
                .subscribe(course -> {
                    ShareStyle style = new ShareStyle();
                    // A null remark is treated as "jindaishi".
                    String remark = Optional.fromNullable(course.getSubject().getRemark())
                            .or("jindaishi");
                    switch (remark) {
                        // The default label shares the first case, so a remark that matches no
                        // case gets the same style as "jindaishi".
                        default:
                        case "jindaishi":
                            style.titleColor = 0xFF5D84FB;
                            style.headTitleImage = R.mipmap.img_share_head_title_jindaishi;
                            style.background = R.mipmap.bg_share_jds;
                            style.buildBackground = R.mipmap.bg_share_build_jds;
                            style.pageLink = "https://pan.baidu.com/s/SHARE_ID_JINDAISHI";
                            style.pageCode = "SHARE_CODE";
                            style.closeIcon = R.mipmap.img_share_build_close_jds;
                            break;

                        case "sixiu":
                            style.titleColor = 0xFF18CF63;
                            style.headTitleImage = R.mipmap.img_share_head_title_sixiu;
                            style.background = R.mipmap.bg_share_sx;
                            style.buildBackground = R.mipmap.bg_share_build_sx;
                            style.pageLink = "https://pan.baidu.com/s/SHARE_ID_SIXIU";
                            style.pageCode = "SHARE_CODE";
                            style.closeIcon = R.mipmap.img_share_build_close_sx;
                            break;

                        case "mayuan":
                            style.titleColor = 0xFFE78B3A;
                            style.headTitleImage = R.mipmap.img_share_head_title_mayuan;
                            style.buildBackground = R.mipmap.bg_share_build_my;
                            style.background = R.mipmap.bg_share_my;
                            style.pageLink = "https://pan.baidu.com/s/SHARE_ID_MAYUAN";
                            style.pageCode = "SHARE_CODE";
                            style.closeIcon = R.mipmap.img_share_build_close_my;
                            break;

                        case "maozhongte":
                            style.titleColor = 0xFFF64A5A;
                            style.headTitleImage = R.mipmap.img_share_head_title_maozhongte;
                            style.background = R.mipmap.bg_share_mzt;
                            style.buildBackground = R.mipmap.bg_share_build_mzt;
                            style.pageLink = "https://pan.baidu.com/s/SHARE_ID_MAOZHONGTE";
                            style.pageCode = "SHARE_CODE";
                            style.closeIcon = R.mipmap.img_share_build_close_mzt;
                            break;

                    }

                    // Stored before the view is told, so a view that calls getCurrentStyle from
                    // showCourseShare already sees the new style.
                    currentStyle = style;

                    view.showCourseShare(course, style);
                }, view::showError));
        int userId = UserSession.getInstance().getUserId();
        Flowable<List<FreeUserAddInfo>> addInfoFlowable = userAddInfoRepository.listUserAddInfos(userId)
                .compose(SchedulerTransformers.ioToMain());
        addDisposable(addInfoFlowable.subscribe(ShareListConsumer.create(view),
                throwable -> {
                    // A 400 from the add-info request is shown as an empty list, not an error; any
                    // other failure goes to showError.
                    ApiException apiException = ApiException.fromThrowable(throwable);
                    if (apiException.getCode() == 400) {
                        view.showUserAddInfo(new LinkedList<>());
                    } else {
                        view.showError(apiException);
                    }
                }));

        // With userId 7, seriesCourseId 3 and no counselor id, this gives
        // "uid:7,sid:3,channelInviter:7". Adding counselorId 5 appends
        // ",zxs:5,counselorInviter:7".
        String scene = "uid:" + userId;
        Integer seriesCourseId = userAddInfo.getSeriesCourseId();
        Integer counselorId = userAddInfo.getCounselorId();
        if (seriesCourseId != null) {
            scene += ",sid:" + seriesCourseId + ",channelInviter:" + userId;
        }
        if (counselorId != null) {
            scene += ",zxs:" + counselorId + ",counselorInviter:" + userId;
        }
        // A failure goes to showError and leaves shareLink unchanged.
        addDisposable(miniProgramRepository.getAppQrCode(scene, "pages/index", userId)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(s -> this.shareLink = s, view::showError));
    }

    public String getShareLink() {
        return shareLink;
    }

    /**
     * Holds the colors and resource ids of one share theme. loadShareInfo fills the
     * package-private fields directly, and ShareBuildDialog reads closeIcon without a getter.
     */
    static class ShareStyle {

        int titleColor;
        int headTitleImage;

        int buildBackground;
        int background;

        int closeIcon;

        String pageLink;
        String pageCode;

        public int getTitleColor() {
            return titleColor;
        }

        public int getHeadTitleImage() {
            return headTitleImage;
        }

        public int getBuildBackground() {
            return buildBackground;
        }

        public int getBackground() {
            return background;
        }
    }

    public ShareStyle getCurrentStyle() {
        return currentStyle;
    }
}
