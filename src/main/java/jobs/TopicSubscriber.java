/* Mode 0: subscribes the messaging instance that the task gives to the topic. */
package jobs;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TopicSubscriber implements X2.l_2 {
    public final String topic;
    public final int mode;

    public TopicSubscriber(String topic, int mode) {
        this.topic = topic;
        this.mode = mode;
    }

    @Override
    public Object e(Object messaging) {
        ((FirebaseMessaging) messaging).subscribe(topic);
        return null;
    }
}
