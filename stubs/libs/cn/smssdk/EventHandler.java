// Stand-in for MobSDK's SMSSDK: the handler that SMSSDK tells about SMS code events.
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
