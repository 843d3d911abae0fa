/* Mode 0: subscribes the messaging instance that the task gives to the topic. */
package jobs;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.functions.Function1;

public final class TopicSubscriber implements Function1 {
    public final String topic;
    public final int mode;

    public TopicSubscriber(String topic, int mode) {
        this.topic = topic;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object messaging) {
        ((FirebaseMessaging) messaging).subscribe(topic);
        return null;
    }
}
