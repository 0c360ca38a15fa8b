package com.melsaro.mobilepoker.ui.stockUI;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

/**
 * A StockDialogFragment whose dialog is an AlertDialog around the layout from getLayout(). The
 * window itself is transparent, so the layout's background (getBackground()) is what shows.
 */
public abstract class StockAlertDialogFragment extends StockDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(getLayout(), null);
        setDialogBackground(view);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setView(view);
        Dialog dialog = onDialogViewCreated(view, builder, savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    protected abstract Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState);
}
