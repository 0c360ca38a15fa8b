/*
 * Plays the jackpot celebration on a table screen and then lists the winners in a popup.
 * onJackpotWon checks that the win belongs to the current table and that its display window has
 * not yet ended. It then shows the animated title, cash and spinning rays, starts a countdown that
 * calls resetState when the window ends, and posts the winners popup after an optional delay.
 * resetState hides the group, stops the rays, dismisses the popup, drops pending posts and cancels
 * the timer. init must run first because every other method uses the views, popup and handler it
 * creates.
 */
package com.melsaro.mobilepoker.ui.jackpot;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.JackpotWinnerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class JackpotViewController {
    private static final String TAG = "JackpotViewController";
    /**
     * Tick interval in milliseconds; ticks only log the whole seconds left.
     */
    private final long COUNT_INTERVAL_SECOND = 1000;
    /**
     * Delay in milliseconds before the winners popup appears when the caller asks for a delay.
     */
    public static final int WINNER_DELAY = 2500;
    private ViewGroup jackpotGroup;
    private ImageView jackpotPrizeImageView;
    private ImageView jackpotTitleImageView;
    private ImageView jackpotSpinRaysImageView;
    /**
     * At most one countdown is alive, because startTimer cancels the previous one before creating
     * another.
     */
    private CountDownTimer timer;
    private Handler handler;


    /**
     * Stored for bindItem, which runs later when the popup list binds its rows.
     */
    private CurrencyData currencyData;
    protected PopupWindow popupWindow;

    public void init(StockActivity activity) {
        jackpotGroup = activity.findViewById(R.id.jackpotGroup);
        jackpotPrizeImageView = activity.findViewById(R.id.jackpotPrizeImageView);
        jackpotTitleImageView = activity.findViewById(R.id.jackpotTitleImageView);
        jackpotSpinRaysImageView = activity.findViewById(R.id.jackpotSpinRaysImageView);

        // Inflated without a parent, so the popup's size comes from the WRAP_CONTENT values passed
        // to the PopupWindow.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.jackpot_winners_popup_layout, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setOutsideTouchable(true);
        // Not focusable, so the activity keeps key input and focus while the popup is open.
        popupWindow.setFocusable(false);

        // Created on the thread that calls init; the delayed popup runs there, and resetState
        // clears every pending post.
        handler = new Handler();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // Setting the field to null makes repeated calls no-ops.
            timer = null;
        }
    }

    private void startTimer(long timeValue) {
        Log.d(TAG, "startTimer");
        cancelTimer();

        // Example: timeValue 4500 logs about 4, 3, 2 and 1, then calls onFinish after about 4.5 s,
        // which tears everything down.
        timer = new CountDownTimer(timeValue, COUNT_INTERVAL_SECOND) {
            @Override
            public void onTick(final long millisUntilFinished) {
                Log.d(TAG, String.valueOf(millisUntilFinished / COUNT_INTERVAL_SECOND));
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "onTimerFinish");

                resetState();
            }
        }.start();
    }


    private void openPopupWindow(JackpotWonData jackpotWon) {
        Log.d(TAG, "openPopupWindow");

        // showAtLocation needs the anchor's window, so the popup is skipped if the title is
        // detached; the list below is still filled.
        if (jackpotTitleImageView.isAttachedToWindow()) {
            popupWindow.showAtLocation(jackpotTitleImageView, Gravity.CENTER, 0, 0);
        }
        RecyclerView recyclerView = popupWindow.getContentView().findViewById(R.id.winnersRecyclerView);

        JackpotWinnerViewHolderFactory jackpotWinnerViewHolderFactory = new JackpotWinnerViewHolderFactory();
        RecyclerViewBinder<JackpotWinnerData> jackpotWinnerRecyclerViewBinder = new RecyclerViewBinder<JackpotWinnerData>() {
            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final JackpotWinnerData item, final int position) {
                if (viewHolder instanceof JackpotWinnerViewHolderFactory.WinnerViewHolder) {
                    bindItem((JackpotWinnerViewHolderFactory.WinnerViewHolder) viewHolder, item);
                }
            }

            @Override
            public int getItemType(final int position) {
                return RecyclerItemType.ITEM;
            }
        };

        final ListRecyclerAdapter recyclerAdapter = new ListRecyclerAdapter(jackpotWinnerViewHolderFactory, jackpotWinnerRecyclerViewBinder);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        // Filled after the adapter and layout manager are attached.
        recyclerAdapter.notify(jackpotWon.getJackpotWinners());
    }

    private void bindItem(JackpotWinnerViewHolderFactory.WinnerViewHolder holder, JackpotWinnerData jackpotWinner) {
        holder.playerNameTextView.setText(jackpotWinner.getName());
        // currencyData cannot be null here, because onJackpotWon returns early when it is null and
        // sets the field before scheduling.
        holder.prizeWonTextView.setText(currencyData.getUserFriendlyValue(jackpotWinner.getPrize(), true));
    }


    public void onJackpotWon(final JackpotWonData jackpotWon,
                             final CurrencyData currencyData, final int currentTableId,
                             boolean delayShowingWinners) {
        Log.d(TAG, "onJackpotWon");

        //do not show winners if data is missing or the jackpot was won at a different table
        if (jackpotWon == null || currencyData == null || jackpotWon.getTableId() != currentTableId) {
            // Also clears any celebration that is still running from an earlier win.
            resetState();
            return;
        }

        this.currencyData = currencyData;

        // The display time is in seconds. The long multiplier keeps the product from overflowing
        // int. Example: received at T with 8 s gives an end of T+8000; if now is T+3000, the timer
        // runs for 5000 ms.
        long displayTimeInMillis = jackpotWon.getDisplayAnimationTime() * 1000L;
        //the animation is shown until the received time plus the display time; if that moment has
        //already passed, nothing is displayed
        long screenDisplayEndTime = jackpotWon.getJackpotReceivedTimeInMillis() + displayTimeInMillis;
        if (screenDisplayEndTime > System.currentTimeMillis()) {
            long timerValue = screenDisplayEndTime - System.currentTimeMillis();
            startTimer(timerValue);
            animateTitlePrize();

            animateRaysSpinning(jackpotGroup.getContext());

            if (delayShowingWinners) {
                // A delay of 0 still posts, so the popup opens after the current message finishes,
                // never synchronously.
                scheduleShowingWinners(jackpotWon, WINNER_DELAY);
            } else {
                scheduleShowingWinners(jackpotWon, 0);
            }
        } else {
            resetState();
        }
    }


    private void animateTitlePrize() {
        AndroidUtil.showView(jackpotGroup);
        Context context = jackpotGroup.getContext();
        // getDrawable can return null, hence the checks; the cast assumes the resource is an
        // animation list.
        AnimationDrawable drawable = (AnimationDrawable) ResourcesCompat.getDrawable(context.getResources(), R.drawable.jackpot_title_animation, context.getTheme());
        if (drawable != null) {
            jackpotTitleImageView.setImageDrawable(drawable);
            drawable.start();
        }

        AnimationDrawable cashDrawable = (AnimationDrawable) ResourcesCompat.getDrawable(context.getResources(), R.drawable.jackpot_cash_animation, context.getTheme());
        if (cashDrawable != null) {
            jackpotPrizeImageView.setImageDrawable(cashDrawable);
            cashDrawable.start();
        }

    }

    private void scheduleShowingWinners(JackpotWonData jackpotWon, int delayTime) {
        // The posted lambda keeps jackpotWon until it runs or resetState removes it.
        handler.postDelayed(() -> openPopupWindow(jackpotWon), delayTime);
    }

    private void animateRaysSpinning(Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.infinite_rotation);
        animation.setInterpolator(new LinearInterpolator()); // for smooth animation
        // fillAfter keeps the last rotation applied if the animation ends, until clearAnimation in
        // resetState.
        animation.setFillAfter(true);

        jackpotSpinRaysImageView.startAnimation(animation);
    }


    public void resetState() {
        Log.d(TAG, "resetState");

        AndroidUtil.hideView(jackpotGroup);
        //clear rotation animation for spin rays
        jackpotSpinRaysImageView.clearAnimation();
        popupWindow.dismiss();
        // Passing null removes every callback and message this handler posted, not one specific
        // runnable.
        handler.removeCallbacksAndMessages(null); //cancel any runnables to show jackpot window with delay
        cancelTimer();
    }

}
