/*
 * Subclasses the push SDK's PushService without adding any behaviour.
 */
package com.evvonix.lnt_skillappraisal_android.service;

import com.igexin.sdk.PushService;

public class MyPushService extends PushService {
}
