/*
 * Shows a share dialog for one card: a QR code that encodes the card's share link, plus two option
 * views that report the user's choice through OnAdded. The anonymous handler's init finds the
 * views and renders the QR bitmap into a field. setListeners then wires the clicks to that bitmap
 * and those views, so it relies on init having run first. Choosing an option or tapping the dialog
 * background dismisses the dialog, and only an option choice calls back.
 */
package com.elmera.bidmything.Helpers;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.Utils.Misc;
import com.elmera.bidmything.databinding.ShareLayoutBinding;
import com.elmera.bidmything.models.Card.CardData;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.stfalcon.imageviewer.StfalconImageViewer;

import java.util.Arrays;

public class ShareModeHelper {
    /**
     * Activity used for inflating, dialogs and the full-screen image viewer; cardData supplies the
     * id baked into the shared link.
     */
    BaseActivity activity;
    CardData cardData;

    public ShareModeHelper(BaseActivity activity, CardData cardData){
        this.activity = activity;
        this.cardData = cardData;
    }
    /**
     * onAdded is invoked at most once per dialog, and only when the cloud or deep-link option is
     * tapped.
     */
    public void getOption(OnAdded onAdded) {
        AlertDialog dialog = DialogHelper.with(activity).showCustomDialogWithBinding(ShareLayoutBinding.inflate(activity.getLayoutInflater()), new DialogHelper.BindingViewHandler<ShareLayoutBinding>() {
            public View cloudOption;
            public View deepLinkOption;
            private ImageView qrOption;
            private Bitmap bitmap;

            @Override
            public void init(AlertDialog dialog, ShareLayoutBinding binding) {
                // Removes the default dim behind the dialog's window and gives it the
                // DialogAnimation style for enter and exit.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                deepLinkOption = dialog.findViewById(R.id.deep_link);
                cloudOption = dialog.findViewById(R.id.link_share);
                qrOption = dialog.findViewById(R.id.qr_image);
                // Appending the card id makes each card's QR code encode its own link.
                String link = Constants.SHARE_LINK_FREE + cardData.getId();
                MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                try {
                    // The 300dp square is converted to pixels so the QR matrix matches the screen
                    // density; on WriterException the bitmap stays null and the QR image is left
                    // unset.
                    BitMatrix bitMatrix = multiFormatWriter.encode(link, BarcodeFormat.QR_CODE, Misc.dpToPx(300), Misc.dpToPx(300));
                    BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                    bitmap = barcodeEncoder.createBitmap(bitMatrix);
                    binding.qrImage.setImageBitmap(bitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void setListeners(AlertDialog dialog, ShareLayoutBinding binding) {
                cloudOption.setOnClickListener(new ShareOptionClickListner(onAdded, dialog));
                deepLinkOption.setOnClickListener(new ShareOptionClickListner(onAdded, dialog));
                qrOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list holds one element, so the viewer shows a single page; the
                        // loader ignores the string and draws the QR bitmap built in init.
                        new StfalconImageViewer.Builder<String>(activity, Arrays.asList(new String[]{""}), (imageView, s) -> imageView.setImageBitmap(bitmap))
                                .withHiddenStatusBar(true)
                                .allowZooming(true)
                                .withBackgroundColor(Color.WHITE)
                                .allowSwipeToDismiss(true)
                                .withTransitionFrom(qrOption)
                                .build()
                                .show();
                    }
                });
                // A tap on the root layout dismisses the dialog without notifying onAdded; taps on
                // the option views and QR image go to their own listeners.
                binding.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

            }
        });
        dialog.getWindow().setDimAmount(0.95f);
        // Back or outside-touch dismissal is allowed and, like the root tap, calls no callback.
        dialog.setCancelable(true);
    }

    public interface OnAdded {
        enum Option {
            CLOUD,
            DEEPLINK
        }

        void added(OnAdded.Option option);
    }

    /**
     * A single listener class serves both option views and tells them apart by view id.
     */
    class ShareOptionClickListner implements View.OnClickListener {
        OnAdded onAdded;

        AlertDialog dialog;

        public ShareOptionClickListner(OnAdded onAdded, AlertDialog dialog) {
            this.onAdded = onAdded;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // link_share maps to CLOUD and deep_link to DEEPLINK; any other id calls nothing, but
            // the dialog is still dismissed below.
            switch (view.getId()) {
                case R.id.link_share:
                    onAdded.added(OnAdded.Option.CLOUD);

                    break;
                case R.id.deep_link:
                    onAdded.added(OnAdded.Option.DEEPLINK);
                    break;
            }
            dialog.dismiss();
        }
    }
}
