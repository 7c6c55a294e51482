// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager): makes a client id per start and hands it and pass-through messages to the registered GTIntentService; no network.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context appContext;
    private String clientId;
    private GTIntentService intentService;

    public static PushManager getInstance() {
        return instance;
    }

    //启动推送：每次启动生成一个clientid，已注册接收服务时交给它
    public <T extends Service> void initialize(Context context, Class<T> userServiceClass) {
        appContext = context.getApplicationContext();
        clientId = UUID.randomUUID().toString().replace("-", "");
        sendClientId();
    }

    //注册接收推送消息的服务，已取得clientid时交给它
    public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> userIntentServiceClass) {
        try {
            // The service is built by reflection through its no-argument constructor, and onCreate
            // is called directly here. The Android system never starts it, unlike the SDK, whose
            // GTIntentService runs as a manifest-declared service fed by intents.
            intentService = userIntentServiceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        intentService.attach(context.getApplicationContext());
        intentService.onCreate();
        sendClientId();
    }

    /**
     * 把一条透传消息交给注册的服务，和SDK收到服务器下发的消息一样回调onReceiveMessageData。
     */
    public void deliver(Context context, byte[] payload) {
        String taskId = UUID.randomUUID().toString().replace("-", "");
        String messageId = UUID.randomUUID().toString().replace("-", "");
        intentService.onReceiveMessageData(context, new GTTransmitMessage(taskId, messageId, payload));
    }

    private void sendClientId() {
        if (clientId == null || intentService == null) {
            return;
        }
        final GTIntentService service = intentService;
        final Context context = appContext;
        final String cid = clientId;
        //和SDK一样在连上之后异步回调
        handler.post(new Runnable() {
            @Override
            public void run() {
                service.onReceiveClientId(context, cid);
            }
        });
    }
}
