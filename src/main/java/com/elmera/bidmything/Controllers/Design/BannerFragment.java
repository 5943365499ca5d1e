/*
 * Shows one banner slot of a card's pager. onCreate reads the image URL and the card owner's id
 * from the arguments, onCreateView finds the two views and wires their clicks, and onResume loads
 * the image with Glide or shows the add button instead. When the owner id matches the logged-in
 * user's id, the add button asks DesignerActivity to add a banner and tapping the image asks to
 * remove it after a confirmation. Otherwise tapping the image sends a local broadcast carrying its
 * URL.
 */
package com.elmera.bidmything.Controllers.Design;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.Helpers.DialogHelper;
import com.elmera.bidmything.Helpers.LocalBroadcastHelper;
import com.elmera.bidmything.R;

public class BannerFragment extends Fragment {
    private static final String ARG_IMAGE = "param1";
    private static final String ARG_CARD_USER_ID = "param2";
    private BaseActivity activity;

    private String image;
    private String cardUserId;
    private ImageView profile;
    private View addImage;

    public BannerFragment() {
    }

    /**
     * Both values travel in the argument bundle rather than as fields, so they are read back in
     * onCreate when the fragment is recreated.
     */
    public static BannerFragment newInstance(String image, String cardUserId) {
        BannerFragment fragment = new BannerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE, image);
        args.putString(ARG_CARD_USER_ID, cardUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        activity = (BaseActivity) getActivity();
        // Without arguments both fields stay null, and setListeners then needs a non-null
        // cardUserId.
        if (getArguments() != null) {
            image = getArguments().getString(ARG_IMAGE);
            cardUserId = getArguments().getString(ARG_CARD_USER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_banner, container, false);
        // initUI must run before setListeners, because the listeners are set on the views it looks
        // up.
        initUI(view);
        setListeners();
        return view;
    }

    private void initUI(View view) {
        addImage = view.findViewById(R.id.add_image_btn);
        profile = view.findViewById(R.id.profile_image);


    }

    @Override
    public void onResume() {
        super.onResume();

        // Null and "" both count as no image, so the slot shows the add button. The adapter
        // creates its extra trailing page this way.
        if (image != null && image.length() != 0) {
            Glide.with(activity)
                    .load(image)
                    .into(profile);
            addImage.setVisibility(View.GONE);
            profile.setVisibility(View.VISIBLE);
        } else {
            addImage.setVisibility(View.VISIBLE);
            profile.setVisibility(View.GONE);

        }

    }

    private void setListeners() {

        // The login id is turned into text with "" + so it can be compared with the string
        // argument. Any id that does not match takes the viewer branch, where only the image is
        // clickable.
        if (cardUserId.equals("" + BaseActivity.getLoginData().getId())) {
            addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hosts other than DesignerActivity ignore the tap.
                    if (activity instanceof DesignerActivity) {
                        DesignerActivity designerActivity = (DesignerActivity) activity;
                        designerActivity.addProfile();
                    }
                }
            });

            profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The removal runs only from the dialog's confirm button.
                    DialogHelper.with(activity).confirm("You want to remove this banner?",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (activity instanceof DesignerActivity) {
                                        DesignerActivity designerActivity = (DesignerActivity) activity;
                                        // The URL this page shows tells DesignerActivity which
                                        // banner to remove.
                                        designerActivity.removeProfile(image);
                                    }
                                }
                            });
                }
            });
        } else {
            profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bundle carries the tapped URL under the key "image".
                    Bundle bundle = new Bundle();
                    bundle.putString("image", image);
                    LocalBroadcastHelper.BANNER_IMAGE_CLICKED.broadCast(bundle);
                }
            });

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
