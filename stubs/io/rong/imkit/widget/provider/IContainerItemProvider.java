// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/**
 * Item providers of the IM kit's lists.
 */
public interface IContainerItemProvider {

    /**
     * Draws messages of one content type in the conversation screen. The class carries a
     * {@link io.rong.imkit.model.ProviderTag} naming that type and is registered with
     * RongIM.registerMessageTemplate.
     */
    abstract class MessageProvider<T extends MessageContent> {

        /**
         * A new row view for this type; the screen puts it in a row of its own and reuses it for
         * other messages of the type.
         */
        public abstract View newView(Context context, ViewGroup group);

        /**
         * Fills a view made by newView with one message.
         */
        public abstract void bindView(View view, int position, T content, UIMessage message);

        /**
         * Short text for the message, as a conversation list shows it.
         */
        public abstract Spannable getContentSummary(T data);

        /**
         * The row was clicked and the conversation click listener did not take the click.
         */
        public abstract void onItemClick(View view, int position, T content, UIMessage message);
    }
}
