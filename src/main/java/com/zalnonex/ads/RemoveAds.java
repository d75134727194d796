/*
 * Binds a "no_ads" in-app purchase and a rewarded video ad to one activity's lifecycle. The
 * constructor builds a BillingManager whose callbacks acknowledge pending purchases and remove ads
 * for "no_ads", fetches the activity-scoped view model, registers itself as a lifecycle observer
 * and observes adFreeState. When c runs, it starts the billing connection, wires the button and
 * either prepares a rewarded ad checker or runs the removal callback at once. b tears the billing
 * connection down. Ad removal itself zeroes the stored ads time, schedules a save, notifies
 * listeners and then runs the caller's task.
 */
package com.zalnonex.ads;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.Purchase;
import com.zalnonex.phototext.R;
import com.google.android.gms.internal.play_billing.zzb;

import adstate.AdsState;

import adsui.AdsStateObserver;
import adsui.CancelClickListener;
import adsui.RewardListener;
import adsui.WatchVideoClickListener;

import analytics.Analytics;

import base.BaseActivity;

import billing.AcknowledgeCallback;
import billing.BillingManager;
import billing.ConnectTask;
import billing.ConnectedCallback;
import billing.NoOpCallback;
import billing.OwnedProduct;
import billing.Product;
import billing.PurchaseDetails;

import billingclient.BillingServiceConnection;
import billingclient.PlayBillingClient;

import clicks.ClickAction;

import dispatch.DispatchRunnable;

import java.util.Collections;
import java.util.concurrent.ExecutorService;

import logging.LogEvents;

import purchase.AcknowledgeParams;

import rewarded.RewardedAd;
import rewarded.RewardedVideoAd;
import rewarded.SafeRewardedAd;

import security.PurchaseVerifier;

import stats.Counters;

import storage.KeyValueFile;
import storage.SaveRunnable;
import storage.Storage;
import storage.StorageClient;
import storage.Timers;

import tasks.AdReadyTask;
import tasks.AdsRemovedTask;

/**
 * T must be both a BaseActivity and a StorageClient, but the constructor only receives a
 * BaseActivity and casts it unchecked.
 */
public class RemoveAds<T extends BaseActivity & StorageClient> implements DefaultLifecycleObserver {

    public final T activity;
    public final String adUnitId;
    public final View removeAdsButton;
    public final Runnable onAdsRemoved;
    public final AdsViewModel viewModel;
    public final BillingManager billingManager;
    /**
     * Stays null until c runs with ads enabled and a non-empty ad unit id; callback j reads it
     * from the billing side.
     */
    public RewardedAd adChecker;

    /**
     * Obtained through ViewModelProvider on the activity, so the same instance and its LiveData
     * outlive configuration changes of that activity.
     */
    public static final class AdsViewModel extends ViewModel {
        public final MutableLiveData<Boolean> adFreeState = new MutableLiveData<>();
    }

    public RemoveAds(BaseActivity activity, View removeAdsButton, String adUnitId, AdsRemovedTask onAdsRemoved) {
        this.onAdsRemoved = onAdsRemoved;
        this.activity = (T)activity;
        this.adUnitId = adUnitId;
        this.removeAdsButton = removeAdsButton;
        this.billingManager = new BillingManager(activity, Collections.singletonList("no_ads"), new android.support.v4.media.a_2() {
            @Override
            public void d(final BillingManager client, final Product purchasesResult) {
                if (!purchasesResult.isAcknowledged()) {
                    if (purchasesResult instanceof OwnedProduct) {
                        final Purchase purchx = ((OwnedProduct) purchasesResult).purchase;
                        // The default of true means a purchase without an "acknowledged" field is
                        // treated as already acknowledged and gets no acknowledgement request.
                        if (!purchx.c.optBoolean("acknowledged", true)) {
                            // The token is read from "token", falling back to "purchaseToken" when
                            // that key is absent.
                            String purchaseToken = purchx.c.optString("token", purchx.c.optString("purchaseToken"));
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            final AcknowledgeParams acknowledgeParams = new AcknowledgeParams();
                            acknowledgeParams.purchaseToken = purchaseToken;
                            AcknowledgeCallback listener = new AcknowledgeCallback(client, acknowledgeParams, purchx);
                            // The acknowledgement runs on the billing manager's activity UI
                            // thread, not on the thread that delivered the callback.
                            Runnable runnable = new DispatchRunnable(1,  client, listener);
                            client.activity.runOnUiThread(runnable);
                        }
                    }
                } else if (purchasesResult.getSku().equals("no_ads")) {
                    RemoveAds.this.onAdsRemoved();
                }
            }

            @Override
            public void f(BillingManager client, Product purchaseResult, PurchaseDetails listResult) {
                // Only "no_ads" shows the toast and removes ads, but every sku adds to the counter
                // and logs an event, e.g. "purchase_no_ads".
                if(purchaseResult.getSku().equals("no_ads")) {
                    Toast.makeText(activity, R.string.no_ads_purchased, Toast.LENGTH_SHORT).show();
                    RemoveAds.this.onAdsRemoved();
                }
                Counters.getInstance().add(100, "purchase");
                Analytics.init();
                Analytics.tracker.logEvent(null, "purchase_" + purchaseResult.getSku());
            }

            @Override
            public void j(BillingManager client) {
                //check if ad is available
                if(adChecker != null && adChecker.isLoaded(RemoveAds.this.activity))
                    RemoveAds.this.activity.runOnUiThread(new AdReadyTask(RemoveAds.this,2));
            }
        }, activity.getString(R.string.iab_id), new PurchaseVerifier());

        viewModel = new ViewModelProvider(activity).get(AdsViewModel.class);

        // Registering here makes c and b run with the activity's lifecycle, so no caller has to
        // forward them.
        activity.lifecycleRegistry.addObserver(this);

        // Because the observer is bound to the activity as owner, LiveData only delivers
        // adFreeState changes while that activity is active.
        viewModel.adFreeState.observe(activity, new AdsStateObserver(this, activity));
    }

    @Override
    public void a(LifecycleOwner owner) {

    }

    @Override
    public void c(LifecycleOwner owner) {
        BillingManager manager = billingManager;
        ConnectedCallback onConnected = new ConnectedCallback(manager);
        ConnectTask connectTask = new ConnectTask(manager, onConnected, NoOpCallback.INSTANCE);
        // The connection attempt is posted to the UI thread, with ConnectedCallback on success and
        // a no-op for the other outcome.
        manager.activity.runOnUiThread(connectTask);

        removeAdsButton.setOnClickListener(new ClickAction(this, 1));

        if (AdsState.INSTANCE.isAdsEnabled()) {
            // A null or empty ad unit id skips the ad entirely, which leaves adChecker null.
            if (!TextUtils.isEmpty(adUnitId)) {
                RewardListener unlockListener = new RewardListener(this);
                RewardedVideoAd checker =  new RewardedVideoAd(activity, unlockListener, adUnitId);
                RewardedAd candidate = checker;
                // The checker is wrapped in SafeRewardedAd unless it already is one, so no
                // instance is wrapped twice.
                adChecker = (candidate instanceof SafeRewardedAd)?
                        candidate:
                        new SafeRewardedAd(checker);
            }
        } else {
            // With ads disabled the caller's task runs directly, without resetting or saving the
            // stored ads time.
            onAdsRemoved.run();
        }
    }

    @Override
    public void e(LifecycleOwner owner) {
    }


    /**
     * Runs from the billing callbacks; the order persist, notify, then run keeps listeners and the
     * caller's task from seeing a stale ads time.
     */
    private void onAdsRemoved() {
        AdsState state = AdsState.INSTANCE;
        state.adsTime = 0L;
        KeyValueFile store = Storage.Registry.get(Storage.app.context);
        long adsTime = state.adsTime;
        // The map write is synchronized on the store because the scheduled save may read the same
        // values from another thread.
        synchronized (store) {
            store.values.put("ads_time", adsTime);
        }
        store.modCount.incrementAndGet();
        // write the change to disk shortly after, once per batch
        if (store.saveScheduled.compareAndSet(false, true)) {
            Timers.schedule(new SaveRunnable(store), 100L);
        }
        state.notifyChanged();
        onAdsRemoved.run();
    }

    @Override
    public void g(LifecycleOwner owner) {
    }

    @Override
    public void h(LifecycleOwner owner) {
    }

    @Override
    public void b(LifecycleOwner owner) {
        BillingManager manager = billingManager;
        // When the client is not ready, nothing is released.
        if (manager.client.isReady()) {
            PlayBillingClient client = manager.client;
            client.logger.log(LogEvents.create(12));
            try {
                if (client.purchasesReceiver != null) {
                    client.purchasesReceiver.unregister();
                }
                if (client.serviceConnection != null) {
                    BillingServiceConnection connection = client.serviceConnection;
                    Object lock = connection.lock;
                    // Under the connection's lock the listener is cleared and the connection
                    // marked disconnected, so no callback reaches this object afterwards.
                    synchronized (lock) {
                        connection.listener = null;
                        connection.disconnected = true;
                    }
                }
                // Unbinding happens only when both a connection and a bound service exist; the
                // connection is then dropped so it is never unbound twice.
                if (client.serviceConnection != null && client.service != null) {
                    zzb.zzj("BillingClient", "Unbinding from service.");
                    client.context.unbindService(client.serviceConnection);
                    client.serviceConnection = null;
                }
                client.service = null;
                ExecutorService executor = client.executor;
                if (executor != null) {
                    // shutdownNow interrupts running billing tasks and discards queued ones.
                    executor.shutdownNow();
                    client.executor = null;
                }
            } catch (Exception e) {
                // Failures while closing are logged and swallowed rather than passed to the
                // lifecycle.
                zzb.zzl("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // The state is set to 3 in the finally block, so it changes even when closing
                // throws part way through.
                client.state = 3;
            }
        }
    }

    public static class RemoveAdsDialog extends DialogFragment {
        public static final int DEFAULT_CODE = 0;

        /**
         * DialogFragment needs a public no-argument constructor so the framework can recreate the
         * dialog after process or configuration changes.
         */
        public RemoveAdsDialog() {
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final WatchVideoClickListener listener = new WatchVideoClickListener(this);

            final AlertDialog.Builder builder = new AlertDialog.Builder(Z());
            // Конфигурация окна
            AlertController.AlertParams p = builder.a;
            // The remove_ads and ask_watch_video texts come first; the ok text is paired with the
            // watch-video listener and the cancel text with CancelClickListener.
            p.d = p.a.getText(R.string.remove_ads);
            p.f = p.a.getText(R.string.ask_watch_video);
            p.g = p.a.getText(R.string.ok);
            p.h = listener;
            p.i = p.a.getText(R.string.cancel);
            p.j = new CancelClickListener();
            return builder.a();

        }
    }
}
