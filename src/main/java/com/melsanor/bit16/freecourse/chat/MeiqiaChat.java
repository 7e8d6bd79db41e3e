/*
 * Keeps the application context and runs a one-time library setup before either public entry
 * point. startChat builds an Intent from the current User and starts it, and registerListener
 * passes a j listener to a_2.a(...). init(context) must run first, because the setup and
 * registerListener both read appContext and would get null otherwise.
 */
package com.melsanor.bit16.freecourse.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meiqia.core.a_2;
import com.meiqia.core.c.j;
import com.meiqia.core.c.l;
import com.meiqia.meiqiasdk.c.b;
import com.meiqia.meiqiasdk.f.g;
import com.meiqia.meiqiasdk.f.k;
import com.melsanor.bit16.freecourse.bean.User;
import com.melsanor.bit16.freecourse.config.ApiConfig;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.util.Logger;
import com.melsanor.bit16.freecourse.rx.ApiException;

import java.util.HashMap;

public class MeiqiaChat {

    private static boolean initialized=false;
    private static Context appContext;

    public static void init(Context context){
        appContext=context;
    }

    private static void initMeiqiaSdk(){
        if(!initialized) {
            // The flag is set before any setup call, so if a call below throws, the flag stays
            // true and setup is not tried again.
            initialized=true;
            a_2.a(false);
            b.a(new GlideImageLoader());

            g.a(appContext, ApiConfig.pushAppSecret, new l() {
                @Override
                public void a(String s) {
                }

                @Override
                public void a(int code, String s) {
                    // Errors are logged with an ApiException built from the code and message; the
                    // success callback does nothing.
                    Logger.error(s, ApiException.ofCode(code, s));
                }
            });
            g.a_2.a = g.a_2.a_3.CENTER;
        }
    }

    public static void startChat(Activity activity){
        initMeiqiaSdk();
        User user = UserSession.getInstance().getUser();
        HashMap<String,String> clientInfo=new HashMap<>();
        // If getUser() returns null, this line throws. For a user with id 42, comment is "ID:42"
        // and the string passed below is "free_42".
        clientInfo.put("name",user.getNickname());
        clientInfo.put("comment","ID:"+user.getId());
        clientInfo.put("tel",user.getTelNo());
        Intent intent=new k(activity)
                .a("free_"+user.getId())
                .a(clientInfo)
                .b(ApiConfig.messageSecret)
                .a();
        activity.startActivity(intent);
    }

    public static void registerListener(j listener){
        initMeiqiaSdk();
        a_2.a(appContext.getApplicationContext()).a(listener);
    }

}
