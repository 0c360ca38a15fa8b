/*
 * Drives the lobby toolbar's filter button and its currency picker. initMenu stores the views and
 * builds two popup menus, one anchored to the currency text view and one to the currency image
 * view, both at END gravity. updateMenu must follow initMenu: it rebuilds both menus with the same
 * currency items, and only one of the two views is left visible to open its own menu. Picking a
 * currency only checks the item and sends a local default-currency request; the toolbar view
 * changes on the next updateMenu. The nested Null variant overrides initMenu, updateMenu,
 * enablePlayNow and onFilterChanged with empty bodies, so it binds no views.
 */
package com.melsaro.mobilepoker.ui.lobby.controllers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalDefaultCurrencyRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

public class LobbyMenuController
{
    /**
     * Mode flag set by initMenu; enablePlayNow combines it with the current page.
     */
    private boolean isPlayNow;
    private ImageView filterItem;
    private PopupMenu textViewCurrenciesPopupMenu;
    private PopupMenu imageViewCurrenciesPopupMenu;
    private AppCompatTextView currencyTextView;
    private AppCompatImageView currencyImageView;
    /**
     * When false, the currency is shown as text even if an icon drawable exists.
     */
    private boolean showCurrencyIcon;

    public void initMenu( @NonNull StockActivity activity, boolean isPlayNow, final boolean showCurrencyIcon )
    {
        this.isPlayNow = isPlayNow;
        this.showCurrencyIcon = showCurrencyIcon;
        filterItem = activity.findViewById( R.id.filter_menu_item );
        currencyTextView = activity.findViewById( R.id.currency_menu_item );
        currencyTextView.setBackgroundDrawable( activity.getResources().getDrawable( R.drawable.lobby_all_button ) );
        currencyImageView = activity.findViewById( R.id.currency_image_menu_item );
        // Two menus are kept because each popup is anchored to a different view; both get the same
        // items on every update.
        textViewCurrenciesPopupMenu = new PopupMenu( activity, currencyTextView, Gravity.END );
        imageViewCurrenciesPopupMenu = new PopupMenu( activity, currencyImageView, Gravity.END );
        filterItem.setOnClickListener( v -> activity.openDrawer( DrawerActor.FILTERS ) );
        currencyTextView.setOnClickListener( this::showCurrencies );
        currencyImageView.setOnClickListener( this::showCurrencies );
    }

    public void updateMenu( final StockActivity activity, final List<CurrencyData> currencyDataList, final int activeCurrencyId,
        final boolean isPlayNowPage )
    {
        updateCurrencies( activity, currencyDataList, activeCurrencyId );
        enablePlayNow( isPlayNowPage );
    }

    /**
     * The filter button is hidden only when the Play Now page is shown and the lobby is in play-now
     * mode.
     */
    public void enablePlayNow( boolean isPlayNowPage )
    {
        // For example, isPlayNowPage true with isPlayNow false still shows the button.
        if( isPlayNowPage && isPlayNow )
        {
            AndroidUtil.hideView( filterItem );
        }
        else
        {
            AndroidUtil.showView( filterItem );
        }
    }

    private void updateCurrencies( @NonNull StockActivity activity, final List<CurrencyData> currencyDataList, int activeCurrencyId )
    {
        Menu textMenu = textViewCurrenciesPopupMenu.getMenu();
        Menu imageMenu = imageViewCurrenciesPopupMenu.getMenu();
        // Clearing first keeps repeated updates from stacking duplicate items.
        textMenu.clear();
        imageMenu.clear();
        // With zero or one currency nothing is offered: no items are added and both currency views
        // are hidden. updateCurrencyView is the only place that shows them again, on a later
        // update with more currencies.
        if( currencyDataList.size() > 1 )
        {
            for( CurrencyData dto : currencyDataList )
            {
                addPopupMenuItem( activity, textMenu, dto, activeCurrencyId );
                addPopupMenuItem( activity, imageMenu, dto, activeCurrencyId );
            }
            // Making the group exclusive means checking one currency unchecks the others, like
            // radio buttons.
            textMenu.setGroupCheckable( R.id.currencyGroup, true, true );
            imageMenu.setGroupCheckable( R.id.currencyGroup, true, true );
        }
        else
        {
            currencyTextView.setVisibility( View.GONE );
            currencyImageView.setVisibility( View.GONE );
        }
    }

    private void addPopupMenuItem( @NonNull StockActivity activity, @NonNull final Menu menu, @NonNull final CurrencyData dto,
        int activeCurrencyId )
    {
        // The item id is the currency id; the click handler reads it back to build the request.
        MenuItem item = menu.add( R.id.currencyGroup, dto.getId(), 0, dto.getName() );
        item.setChecked( dto.getId() == activeCurrencyId );
        // This runs once per menu, so the active currency updates the toolbar view twice with the
        // same result.
        if( dto.getId() == activeCurrencyId )
        {
            updateCurrencyView( activity, dto );
        }
        item.setOnMenuItemClickListener( v -> {
            v.setChecked( true );
            activity.sendLocalMessage( LocalDefaultCurrencyRequest.create( v.getItemId() ) );
            // Returning true marks the click as handled.
            return true;
        } );
    }

    private void updateCurrencyView( @NonNull Context context, @NonNull final CurrencyData dto )
    {
        // Needs the context's resources to be a ThemeManager; otherwise this cast throws. The
        // drawable is looked up by name, e.g. currency id 3 gives "currency_3".
        Drawable drawable = ( (ThemeManager) context.getResources() ).getDrawable( "currency_" + dto.getId() );
        // If it is forced to show the currency as text or if an image is not provided
        if( !showCurrencyIcon || drawable == null )
        {
            currencyImageView.setVisibility( View.GONE );
            currencyTextView.setVisibility( View.VISIBLE );
        }
        else
        {
            currencyTextView.setVisibility( View.GONE );
            currencyImageView.setVisibility( View.VISIBLE );
        }
        // Both views are filled whichever one is visible; the image may be set to null when no
        // drawable exists.
        currencyTextView.setText( dto.getName() );
        currencyImageView.setImageDrawable( drawable );
    }

    private void showCurrencies( View view )
    {
        // The clicked view's id decides which popup opens, so each popup stays anchored to the
        // view that was tapped.
        if( view.getId() == R.id.currency_menu_item )
        {
            textViewCurrenciesPopupMenu.show();
        }
        else if( view.getId() == R.id.currency_image_menu_item )
        {
            imageViewCurrenciesPopupMenu.show();
        }
    }

    public void onFilterChanged( final Filters filters )
    {
        // Swaps the icon so the button shows whether any filter is currently applied.
        if( filters.isAnyFilterActive() )
        {
            filterItem.setImageDrawable(
                ResourcesCompat.getDrawable( filterItem.getContext().getResources(), R.drawable.filter_active, null ) );
        }
        else
        {
            filterItem.setImageDrawable(
                ResourcesCompat.getDrawable( filterItem.getContext().getResources(), R.drawable.filter, null ) );
        }
    }

    public static class Null extends LobbyMenuController
    {
        @Override public void enablePlayNow( final boolean isPlayNowPage )
        {

        }

        @Override public void initMenu( @NonNull StockActivity activity, final boolean isPlayNow, final boolean showCurrencyIcon )
        {

        }

        @Override
        public void updateMenu( final StockActivity activity, final List<CurrencyData> currencyDataList, final int activeCurrencyId,
            final boolean isPlayNowPage )
        {

        }

        @Override
        public void onFilterChanged( final Filters filters )
        {

        }
    }
}
