/*
 * Receives push SDK callbacks. It stores the client id in shared preferences and turns each
 * pass-through message into a PushMessageBean that drives notifications or navigation.
 * onReceiveMessageData parses the payload into the messageBean field and showNotice then reads it,
 * so that field is shared between them and is replaced by each parsed message. showNotice branches
 * on roleCode and type. For a student with type "1", in the foreground it requests a fresh exam
 * token and may open the exam; otherwise it posts a notification. For a student with type "0" it
 * always posts a notification. For a proctor with type "0", in the foreground it posts an EventBus
 * event and otherwise a notification.
 */
package com.evvonix.lnt_skillappraisal_android.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.evvonix.lnt_skillappraisal_android.Constants;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.activity.proctor.HomeProctorPageActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.ExamTestActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.HomeStudentPageActivity;
import com.evvonix.lnt_skillappraisal_android.bean.PushMessageBean;
import com.evvonix.lnt_skillappraisal_android.bean.Student.StuExamReenterTokenBean;
import com.evvonix.lnt_skillappraisal_android.event.MessageEvent;
import com.evvonix.lnt_skillappraisal_android.utils.AndroidUtil;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyIntentService extends GTIntentService {
    /**
     * Holds the most recently parsed message; set only in onReceiveMessageData.
     */
    private PushMessageBean messageBean;
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtil.i(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        // Saved under the "gt_cid" key each time the SDK reports a client id.
        SharedPreferencesUtil.setStringDate("gt_cid", clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        LogUtil.i(TAG, "onReceiveMessageData -> " + new String(msg.getPayload()));
        byte[] payload = msg.getPayload();
        //透传消息的处理，详看SDK demo
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        // With a null payload nothing is shown and no broadcast is sent.
        if (payload != null) {
            try {
                // A parse failure returns early, and so does a null bean, which is what Gson gives
                // for an empty payload; neither case notifies or broadcasts.
                messageBean = new Gson().fromJson(new String(msg.getPayload()), PushMessageBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (messageBean == null) {
                return;
            }
            showNotice(context);
            Intent intent = new Intent();
            // Sent after showNotice for every message that parses, whichever branch showNotice
            // took.
            intent.setAction(Constants.GET_NEW_MESSAGE_NUM);
        sendBroadcast(intent);
        }
    }
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtil.i(TAG, "onNotificationMessageArrived -> " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

        LogUtil.i(TAG, "onNotificationMessageArrived -> " + msg.getTitle());
        LogUtil.i(TAG, "onNotificationMessageArrived -> " + msg.getContent());
    }
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        LogUtil.i(TAG, "onNotificationMessageClicked -> " + gtNotificationMessage.getContent());
    }
    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    private void showNotice(Context context){
        final NotificationManager notificationManager;
        String channelId;
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        //重要性级别，一共默认为5级，从1至5，1的级别最低，对应上面的`IMPORTANCE_MIN`，5的级别对应`IMPORTANCE_MAX`，其它级别对应的名称可以由英文名自行推断，与IM中消息分组提醒的消息接收选项一致；
        //channelId是每个通道的ID标识
        int importance;

        importance = NotificationManager.IMPORTANCE_DEFAULT;
        // A fixed id, so every push notification shares one channel.
        channelId = String.valueOf(1);

        //通知消息的类别名
        String channelName = "通知";
        //通知消息的描述
        String description = "通知";
        // Notification channels only exist from API 26; on older versions the builder's channel id
        // is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel openChannel = new NotificationChannel(channelId, channelName, importance);
            //指示通知到达时应显示指示灯
            openChannel.enableLights(true);
            //指示灯颜色
            openChannel.setLightColor(ContextCompat.getColor(context, R.color.white));
            //通道是否应显示角标。其实点亮桌面的 Icon 的就是角标
            openChannel.setShowBadge(true);
            //通道描述
            openChannel.setDescription(description);
            notificationManager.createNotificationChannel(openChannel);
        }


        NotificationCompat.Builder openBuilder = new NotificationCompat.Builder(context, channelId);

        // Built once for every message but only shown in the branches that call notify.
        openBuilder.setContentTitle(messageBean.title)
                .setContentText(messageBean.content)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo))
                //设置静音，多次收到消息，只会通知一次
                .setOnlyAlertOnce(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setSmallIcon(R.drawable.app_logo)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(context, R.color.color_ff333333));
        // A student message with type "1" chooses between reopening the exam directly and posting
        // a notification, based on whether the app is in the foreground.
        if (messageBean.roleCode.equals("STUDENT")&&messageBean.type.equals("1")){
            LogUtil.i("BackResult123","==="+AndroidUtil.isAppInForeground(getApplicationContext()));
            if  (AndroidUtil.isAppInForeground(getApplicationContext())){
                //请求服务器异步数据
                RequestParams params = new RequestParams("http://203.0.113.10/lnt/student-service/exam/reenter/token?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));
                params.addBodyParameter("examStudentId", messageBean.examStudentId);
                params.addBodyParameter("token", messageBean.token);
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.i("EXAM_REENTER_TOKENResult123","==="+result);
                        StuExamReenterTokenBean stuExamReenterTokenBean = new Gson().fromJson(result, StuExamReenterTokenBean.class);
                        // When the server returns true for data, the exam screen opens with the
                        // student id. FLAG_ACTIVITY_NEW_TASK is needed because the start comes
                        // from a non-activity context. Otherwise the user is told by toast to
                        // apply for the exam again.
                        if (stuExamReenterTokenBean.isData()){
                            Intent intent1 = new Intent();
                            intent1.putExtra("skillExamStudentId", messageBean.examStudentId);
                            intent1.setClass(context, ExamTestActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                        }else {
                                ToastUtil.showToast(context, "考试失效，请重新申请考试");
                            }

                    }
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Failures are only logged; no notification is posted on this path.
                        LogUtil.i("EXAM_REENTER_TOKEN","==="+ex.toString());
                    }
                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }
                    @Override
                    public void onFinished() {
                    }
                });
            }else {
                Intent jumpIntent = new Intent(context, HomeStudentPageActivity.class);
                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                jumpIntent.putExtra("skillExamStudentId", messageBean.examStudentId);
                jumpIntent.putExtra("token", messageBean.token);
                jumpIntent.putExtra("type", messageBean.type);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras with this message's. Notification id 1 makes each new notification
                // replace the previous one.
                PendingIntent intent = PendingIntent.getActivity(context, 0, jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                openBuilder.setContentIntent(intent);
                notificationManager.notify(1, openBuilder.build());
            }
        }
        // Student type "0" messages always notify, with no foreground check.
        if (messageBean.roleCode.equals("STUDENT")&&messageBean.type.equals("0")){
            Intent jumpIntent = new Intent(context, HomeStudentPageActivity.class);
            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            jumpIntent.putExtra("skillExamStudentId", messageBean.examStudentId);
            jumpIntent.putExtra("token", messageBean.token);
            jumpIntent.putExtra("type", messageBean.type);

                PendingIntent intent = PendingIntent.getActivity(context, 0, jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                openBuilder.setContentIntent(intent);
                notificationManager.notify(1, openBuilder.build());
        } else {
            if (messageBean.roleCode.equals("PROCTOR")&&messageBean.type.equals("0")){
                if  (AndroidUtil.isAppInForeground(getApplicationContext())){
                    // In the foreground no notification is shown; subscribers receive a
                    // MessageEvent carrying the string "2022".
                    EventBus.getDefault().post(new MessageEvent("2022"));
                }else {
                    Intent jumpIntent = new Intent(context, HomeProctorPageActivity.class);
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    jumpIntent.putExtra("skillExamStudentId", messageBean.examStudentId);
                    jumpIntent.putExtra("token", messageBean.token);
                    jumpIntent.putExtra("type", messageBean.type);
                    // Only the proctor intent also carries roleCode.
                    jumpIntent.putExtra("roleCode", messageBean.roleCode);
                    PendingIntent intent = PendingIntent.getActivity(context, 0, jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    openBuilder.setContentIntent(intent);
                    notificationManager.notify(1, openBuilder.build());
                }

            }
        }

    }
}
