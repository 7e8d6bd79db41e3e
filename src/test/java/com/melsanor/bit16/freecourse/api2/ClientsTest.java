/*
 * The tests call the api2 clients directly against the Host's server, which freshStart resets
 * before each test, and block on the first item of each Flowable. The first test checks what the
 * reading clients convert, the second writes records and reads them back, and the third checks the
 * shared OkHttp cookie jar. The last checks how server codes and transport errors become
 * ApiException codes and messages. Expected names, counts and ids come from the server's data, so
 * they change when it does.
 */
package com.melsanor.bit16.freecourse.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melsanor.bit16.freecourse.JobTestBase;
import com.melsanor.bit16.freecourse.bean.FreeUserListen;
import com.melsanor.bit16.freecourse.bean.FreeUserScore;
import com.melsanor.bit16.freecourse.bean.FreeUserTask;
import com.melsanor.bit16.freecourse.bean.Result;
import com.melsanor.bit16.freecourse.device.Host;
import com.melsanor.bit16.freecourse.rx.ApiException;
import com.melsanor.bit16.freecourse.rx.ResultDataFunction;
import com.melsanor.bit16.freecourse.rx.ResultValidator;

import org.junit.Before;
import org.junit.Test;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeoutException;

import io.reactivex.Flowable;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** Each api2 client reaches its server call through the app's Retrofit and converts the result. */
public class ClientsTest extends JobTestBase {

    /**
     * The server's base URL, read for each test; URLs the server builds are expected to start with
     * it.
     */
    private String base;

    @Before
    public void setUp() {
        base = Host.server().baseUrl();
    }

    @Test
    public void readingClientsReturnConvertedData() {
        SeriesCourseClient series = SeriesCourseClient.create();
        // blockingFirst waits for the first item and rethrows any failure, so a server error fails
        // the test here.
        assertEquals(3, series.getSeriesCourses().blockingFirst().size());
        assertEquals("近现代史纲要7天免费学", series.getSeriesCourseDetail(1).blockingFirst().getName());
        assertEquals(Integer.valueOf(3), series.getSeriesStatus(1).blockingFirst().getData());
        assertTrue(series.getSeriesCourse(2, 1).blockingFirst().getSeriesCourseTasks().size() > 0);
        assertEquals("jindaishi", SubjectClient.create().getSubject(1).blockingFirst().getRemark());

        FreeCourseClient courses = FreeCourseClient.create();
        assertTrue(courses.getFreeCourses(1).blockingFirst().size() > 1);
        assertEquals("近代中国的屈辱与抗争", courses.getFreeCourse(101).blockingFirst().getName());
        // The expected play URL holds both arguments, 101 and 2.
        assertEquals(base + "play/101?uk=c101u2", courses.getPlayInfo(101, 2).blockingFirst().getPlayUrl());

        assertTrue(ConfigClient.create().getOnlineConfig("app_index_video").blockingFirst().getContent().contains("intro1.mp4"));
        assertEquals(Integer.valueOf(1), UserAddInfoClient.create().getUserAddInfo(2).blockingFirst().getSeriesCourseId());
        assertEquals(4, UserAddInfoClient.create().listUserAddInfos(1).blockingFirst().size());

        // no score yet: the empty-score default
        FreeUserScore score = ScoreClient.create().getScore(2).blockingFirst();
        assertEquals(0d, score.getScore(), 0);
        assertEquals(Integer.valueOf(0), score.getTotalTimeLength());

        // clients no screen calls yet
        assertNotNull(DeviceClient.create().getDeviceInfo("device-1", null).blockingFirst());
        assertNotNull(DeviceClient.create().getDeviceInfo("device-1", 2).blockingFirst());
        // A fresh mutable map is passed because activateDevice writes its fields into it; an
        // immutable map would throw on put.
        assertTrue(DeviceActiveClient.create().activateDevice(2, "uuid-1", "push-1", new HashMap<>()).blockingFirst().matches("\\d+"));
        assertTrue(QrCodeClient.create().getAppQrCode("u2", "pages/index", 2).blockingFirst().startsWith(base + "qrcode/"));
    }

    @Test
    public void writingClientsReturnTheServersRecords() {
        String tel = "13812345678";
        UserClient users = UserClient.create();
        assertEquals(Long.valueOf(1), users.getCaptcha(1, tel).blockingFirst());
        // lastSms reads back what the server sent to this number, so getCaptcha has to run first.
        assertEquals(tel, users.bindTel(1, tel, Host.server().lastSms(tel)).blockingFirst().getTelNo());
        assertEquals(Integer.valueOf(1), UserAddInfoClient.create().getUserAddInfoByPair(1, 1).blockingFirst().getUserId());

        FreeUserTask task = new FreeUserTask();
        task.setUserId(1);
        task.setSeriesCourseId(1);
        task.setTaskId(1);
        task.setType(5);
        task.setCurrentScore(0.5);
        // The task comes back as the server recorded it, so its score must equal the 0.5 sent.
        assertEquals(0.5, UserTaskClient.create().updateTask(task).blockingFirst().getCurrentScore(), 0);

        FreeUserListen listen = new FreeUserListen();
        listen.setUserId(1);
        listen.setCourseId(101);
        listen.setType(0);
        listen.setTimeLength(120L);
        assertEquals(Long.valueOf(120), ListenClient.create().recordListen(listen).blockingFirst().getTimeLength());
        // Read after the task and listen writes above, so the expected 1.3 depends on both of them
        // having run first.
        assertEquals(1.3, ScoreClient.create().getScore(1).blockingFirst().getScore(), 0.001);
    }

    @Test
    public void aCookieReplacesItsNamesakeAndRequestsGetACopy() {
        // The jar belongs to the app's shared OkHttp client, so the cookies saved here are the
        // ones every client sends.
        CookieJar cookies = NetworkModule.getOkHttpClient().cookieJar();
        HttpUrl url = HttpUrl.parse(base);
        cookies.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "sid=old")));
        // sent is taken before the second save. It still holds one cookie afterwards, which shows
        // that loadForRequest returned a copy.
        List<Cookie> sent = cookies.loadForRequest(url);
        // The Max-Age=0 cookie is already expired, so it is not kept, and sid=new replaces sid=old
        // by name.
        cookies.saveFromResponse(url, Arrays.asList(Cookie.parse(url, "sid=new"), Cookie.parse(url, "gone=1; Max-Age=0")));
        assertEquals(1, sent.size());
        List<Cookie> now = cookies.loadForRequest(url);
        assertEquals(1, now.size());
        assertEquals("new", now.get(0).value());
    }

    /**
     * ApiException can be caught around blockingFirst only as an unchecked exception, which
     * blockingFirst rethrows unwrapped. Any other failure escapes and errors the test.
     */
    private static ApiException failure(Flowable<?> call) {
        try {
            call.blockingFirst();
        } catch (ApiException e) {
            return e;
        }
        // fail throws, so the return after it only satisfies the compiler.
        fail("no failure");
        return null;
    }

    @Test
    public void failuresBecomeTheCodesAndMessagesShown() {
        // server codes, through the clients
        ApiException missing = failure(SubjectClient.create().getSubject(99));
        assertEquals(400, missing.getCode());
        // Every message ends with a space and the code, for server and transport failures alike.
        assertEquals("科目不存在 400", missing.getMessage());
        assertEquals(400, failure(SeriesCourseClient.create().getSeriesStatus(99)).getCode());
        assertEquals("手机号格式错误 400", failure(UserClient.create().getCaptcha(1, "123")).getMessage());

        // transport failures
        assertEquals("无网络连接! 500", ApiException.fromThrowable(new UnknownHostException()).getMessage());
        assertEquals("网络超时! 501", ApiException.fromThrowable(new TimeoutException()).getMessage());
        assertEquals("请求取消！ 502", ApiException.fromThrowable(new InterruptedException()).getMessage());
        assertEquals("请求异常！ 599", ApiException.fromThrowable(new ConnectException()).getMessage());
        HttpException http = new HttpException(Response.error(404, ResponseBody.create(MediaType.parse("text/plain"), "")));
        assertEquals(200, ApiException.fromThrowable(http).getCode());
        // An ApiException passed in comes back as the same object, not wrapped again.
        assertSame(missing, ApiException.fromThrowable(missing));

        // result conversion rules
        Result<Integer> empty = new Result<>();
        empty.setCode(200);
        assertSame(empty, ResultValidator.<Integer>of().validate(empty));
        assertNull(ResultValidator.<Integer>of().validate(empty).getData());
        // extract rejects the same data-less result that validate accepted, with code 400. A null
        // result gives 100 from both.
        assertEquals(400, codeOf(() -> ResultDataFunction.<Integer>of().extract(empty)));
        assertEquals(100, codeOf(() -> ResultDataFunction.<Integer>of().extract(null)));
        assertEquals(100, codeOf(() -> ResultValidator.<Integer>of().validate(null)));
    }

    /**
     * Taking a Runnable lets each lambda call a conversion and discard its return value, since
     * only the ApiException code matters.
     */
    private static int codeOf(Runnable conversion) {
        try {
            conversion.run();
        } catch (ApiException e) {
            return e.getCode();
        }
        fail("no failure");
        return 0;
    }
}
