/*
 * Inflates a layout into itself and is visible only while NetworkUtils reports no network.
 * Visibility is set once at construction; after that, the receiver registered on attach checks the
 * network again on each connectivity broadcast, updates the visibility and notifies the listeners.
 * Detaching unregisters the receiver, so listeners hear nothing while the view is off the window.
 */
package com.baidu.tbadk.core.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.baidu.adp.base.PageContext;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar shown while the phone has no network. While attached it follows the connectivity
 * broadcasts and tells its listeners each change.
 */
public class NoNetworkView extends FrameLayout {
    /**
     * Kept in the order added; a listener already in the list is not added a second time.
     */
    private final List<NetworkChangeListener> mListeners = new ArrayList<>();
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores the intent's extras and asks NetworkUtils directly, so each broadcast leads
            // to a fresh check.
            update(NetworkUtils.isNetworkAvailable());
        }
    };

    public NoNetworkView(Context context) {
        this(context, null);
    }

    public NoNetworkView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NoNetworkView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context, attributeSet);
    }

    /**
     * Called from the constructor; the layout from getLayout is inflated as children of this
     * frame.
     */
    public void init(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(getLayout(), this, true);
        setVisibility(NetworkUtils.isNetworkAvailable() ? GONE : VISIBLE);
    }

    /**
     * Subclasses may return another layout, but it is read during construction, before any field
     * of the subclass is set.
     */
    protected int getLayout() {
        return R.layout.no_network_view;
    }

    public void addNetworkChangeListener(NetworkChangeListener listener) {
        if (!this.mListeners.contains(listener)) {
            this.mListeners.add(listener);
        }
    }

    public void onChangeSkinType(PageContext<?> pageContext, int skinType) {
    }

    private void update(boolean available) {
        setVisibility(available ? GONE : VISIBLE);
        // Iterates over a copy, so a listener may add another listener during the call without a
        // concurrent modification error.
        for (NetworkChangeListener listener : new ArrayList<>(this.mListeners)) {
            listener.onNetworkChange(available);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on the view's context when the view is attached and unregistered when it is
        // detached.
        getContext().registerReceiver(this.mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(this.mReceiver);
    }

    public interface NetworkChangeListener {
        void onNetworkChange(boolean isNetWorkAvailable);
    }
}
