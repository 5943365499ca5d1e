/*
 * Shows the add/edit item dialog and turns its inputs into an ItemData that is handed to the
 * OnAdded callback. The helper's fields hold the pending color, icon, attached file and uploaded
 * URL. Listeners inside the dialog, the color picker opened by getColor and the icon grid's
 * adapter, which is given this helper, all write to those fields, and the save button reads them.
 * getColor and iconSelected find views through the dialog field, so getData must have run first.
 * When an ItemData is passed to the constructor, the dialog is prefilled from it and the saved
 * item keeps its id.
 */
package com.elmera.bidmything.Helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.ImageUtils;
import com.elmera.bidmything.Utils.PermissionHandler;
import com.elmera.bidmything.Utils.ToastHelper;
import com.elmera.bidmything.models.Config.TypeData;
import com.elmera.bidmything.models.item.ItemData;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.listeners.IPickResult;

import java.io.File;
import java.util.ArrayList;
import java.util.stream.Collectors;

public class ItemHelper {

    BaseActivity activity;
    OnAdded onAddedListener;
    /**
     * Set by getData; getColor and iconSelected reach the toggles and the icon list through it.
     */
    AlertDialog dialog;
    /**
     * Local copy of the last file uploaded from this dialog; stays null until an upload succeeds.
     */
    private File file;
    /**
     * Receives a file chosen through the system picker, delivered through the listener registered
     * on BaseActivity.
     */
    public interface OnDialogAttachListener {
        void added(File file);
    }
    // "-" means no icon selected
    private String icon;
    /**
     * Empty means no color; otherwise "#RRGGBB" as written by getColor.
     */
    private String color;
    /**
     * URL returned by the last successful upload, or in edit mode the edited item's stored URL
     * until a new upload replaces it.
     */
    private String fileUrl;
    /**
     * Item being edited, null when adding; only read, to prefill the dialog and to copy its id.
     */
    private ItemData item;

    /**
     * Add mode: starts with no icon, no color and no item to edit.
     */
    public ItemHelper(BaseActivity activity, OnAdded onAddedListener) {
        this.activity = activity;
        this.onAddedListener = onAddedListener;
        this.icon="-";
        this.color = "";
        item = null;
    }

    /**
     * Edit mode: the given item is read in init to prefill the inputs.
     */
    public ItemHelper(BaseActivity activity,OnAdded onAddedListener,ItemData item) {
        this.activity = activity;
        this.onAddedListener = onAddedListener;
        this.icon="-";
        this.color = "";
        this.item = item;
    }

    /**
     * Builds a fresh ItemData and shows the layout through DialogHelper; the handler finds views
     * in init and wires them in setListeners. Each call replaces the dialog field.
     */
    public void getData() {
        // This local, not the field, is what the save button fills and passes on; inside getData
        // it shadows the field, hence the ItemHelper.this.item references.
        ItemData item = new ItemData();
        dialog = new DialogHelper(activity).showCustomDialog(R.layout.add_item_layout, new DialogHelper.ViewHandler() {
            public ToggleButton colorToggle;
            public ToggleButton iconToggle;
            public Spinner typeSpinner;
            public RecyclerView iconList;
            public TextView label;
            public TextView value;
            public Button saveBtn;
            public View cancelBtn;

            public View fileLayout;
            public ImageView attachBtn;
            public TextView filePath;

            public View gpsLayout;
            public ImageView gpsBtn;
            public TextView gpsPath;

            public ArrayList<TypeData> types;

            @Override
            public void init(AlertDialog dialog) {
                colorToggle = dialog.findViewById(R.id.color_toggle);
                iconToggle = dialog.findViewById(R.id.icon_toggle);
                iconList = dialog.findViewById(R.id.icons_list);
                saveBtn = dialog.findViewById(R.id.save_button);
                label = dialog.findViewById(R.id.label);
                value = dialog.findViewById(R.id.value);
                cancelBtn = dialog.findViewById(R.id.cancel_btn);
                typeSpinner = dialog.findViewById(R.id.type_spinner);
                // Four-column icon grid. The adapter is handed this helper, whose iconSelected is
                // the entry point for a chosen icon.
                iconList.setLayoutManager(new GridLayoutManager(activity,4));
                IconsAdapter adapter = new IconsAdapter(ItemHelper.this,activity);
                iconList.setAdapter(adapter);

                fileLayout = dialog.findViewById(R.id.file_layout);
                attachBtn = dialog.findViewById(R.id.file_attach);
                filePath = dialog.findViewById(R.id.file_path);

                gpsLayout = dialog.findViewById(R.id.gps_layout);
                gpsBtn = dialog.findViewById(R.id.gps_attach);
                gpsPath = dialog.findViewById(R.id.gps_path);

                // Types keyed "youtube" are left out. Spinner positions index this filtered list,
                // so setDefaults(position) and findTypeById must both work on types, not the full
                // config list.
                types = new ArrayList<>(BaseActivity.getConfigData().getTypes().stream().filter(type -> !type.getKey().equals("youtube")).collect(Collectors.toList()));
                ArrayAdapter<TypeData> typeAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
                typeAdapter.addAll(types);
                typeSpinner.setAdapter(typeAdapter);

                // Edit mode: fields are loaded from the item so that saving without changes writes
                // the same values back.
                if(ItemHelper.this.item!=null) {
                    color = ItemHelper.this.item.getColor();
                    // A stored attachment is kept unless a new one is attached.
                    fileUrl = ItemHelper.this.item.getFileUrl();
                    // An empty stored icon maps to the "-" sentinel, so the toggle reads as off.
                    icon = ItemHelper.this.item.getIcon().isEmpty() ? "-" : ItemHelper.this.item.getIcon();
                    label.setText(ItemHelper.this.item.getLabel());
                    value.setText(ItemHelper.this.item.getValue());
                    // findTypeById's result is a position in types; it both selects the spinner
                    // row and lays out the type-specific inputs right away instead of waiting for
                    // the selection callback.
                    typeSpinner.setSelection(TypeData.findTypeById(types,ItemHelper.this.item.getType().getId()),true);
                    setDefaults(TypeData.findTypeById(types,ItemHelper.this.item.getType().getId()));
                }

                // Shows the prefilled or default state on the toggles; in add mode both start off.
                updateToggle();
            }

            private void updateToggle() {
                // Toggles follow the sentinels: an empty color and a "-" icon mean off.
                if (color.isEmpty()) colorToggle.setChecked(false);
                else colorToggle.setChecked(true);
                if ("-".equals(icon)) iconToggle.setChecked(false);
                else iconToggle.setChecked(true);
            }

            @Override
            public void setListeners(AlertDialog dialog) {
                // Turning on opens the picker, which sets color on ok or turns the toggle back off
                // on cancel; turning off drops the color.
                colorToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) getColor();
                        else color = "";
                    }
                });
                // The grid is shown whenever the toggle turns on, and hidden with the icon reset
                // to "-" when it turns off.
                iconToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        iconList.setVisibility(View.VISIBLE);
                        if (!isChecked) {
                            icon = "-";
                            iconList.setVisibility(View.GONE);
                        }
                    }
                });
                saveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only in edit mode is the id copied, so the result carries the edited
                        // item's id; in add mode it stays unset.
                        if(ItemHelper.this.item!=null) item.setId(ItemHelper.this.item.getId());
                        item.setColor(color);
                        item.setIcon(icon);
                        item.setLabel(label.getText().toString());
                        // The selected type decides below whether file fields or the typed value
                        // get filled.
                        item.setType((TypeData)typeSpinner.getSelectedItem());
                        // File and image items carry the local file and the uploaded URL instead
                        // of the typed value, and their value is left unset. The file is null
                        // unless one was attached in this dialog, the URL if nothing was uploaded yet.
                        if(item.getType().getKey().equals("file") || item.getType().getKey().equals("image")) {
                            item.setFile(ItemHelper.this.file);
                            item.setFileUrl(ItemHelper.this.fileUrl);
                        }
                        else item.setValue(value.getText().toString());
                        // The callback receives the item before the dialog closes.
                        onAddedListener.added(item);
                        dialog.dismiss();
                    }
                });

                attachBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the "file" and "image" types act here, because setDefaults shows
                        // the layout holding this button only for those two.
                        if(((TypeData)typeSpinner.getSelectedItem()).getKey().equals("file")) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);

                            // Request code ATTACH_FILE. The chosen file reaches this dialog through the
                            // listener registered on BaseActivity just below. The result can only
                            // arrive after this handler returns, so registering afterwards still
                            // catches it.
                            activity.startActivityForResult(Intent.createChooser(intent, "Select a File to Attach"), BaseActivity.ATTACH_FILE);

                            BaseActivity.setOnDialogAttachListener(new OnDialogAttachListener() {
                                @Override
                                public void added(File file_) {
                                    // The file is uploaded before it is recorded: on success its
                                    // name is shown and file and fileUrl are replaced; on failure
                                    // a toast shows the message and the previous attachment stays.
                                    activity.startLoader();
                                    UploadHelper.uploadFiles(file_,(url)->{
                                        activity.stopLoader();
                                        filePath.setText(file_.getName());
                                        file = file_;
                                        fileUrl = url;
                                    },(msg)->{
                                        activity.stopLoader();
                                        ToastHelper.toast(msg);
                                    });
                                }
                            });
                        }
                        if(((TypeData)typeSpinner.getSelectedItem()).getKey().equals("image")) {
                            // Same upload-then-record flow for a picked image: the bitmap is
                            // uploaded, and only on success is it turned into a local file and the
                            // URL kept.
                            PickImageDialog.build(new PickSetup()).setOnPickResult(new IPickResult() {
                                @Override
                                public void onPickResult(PickResult pickResult) {
                                    activity.startLoader();
                                    UploadHelper.uploadImages(pickResult.getBitmap(),(url)->{
                                        activity.stopLoader();
                                        filePath.setText(pickResult.getPath());
                                        file = ImageUtils.bitmapToFile(pickResult.getBitmap());
                                        fileUrl = url;
                                    },(msg)->{
                                        activity.stopLoader();
                                        ToastHelper.toast(msg);
                                    });
                                }
                            }).show(activity);
                        }
                    }
                });


                gpsBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts only when PermissionHandler reports location permission as granted;
                        // otherwise this click does nothing further.
                        if(PermissionHandler.isLocationPermissionGranted(activity)) setFusedLocation();
                    }
                });

                // Closes without calling the callback, so no item is produced.
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes types, since the spinner adapter was filled from that
                        // list in the same order.
                        setDefaults(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            private void setFusedLocation() {
                // Asks the fused provider for its last known fix; a null result, when no fix is
                // cached, leaves both fields unchanged.
                FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(activity);
                client.getLastLocation().addOnSuccessListener(activity, location -> {
                    if (location != null) {
                        // Writes "latitude,longitude", e.g. 48.85 and 2.35 give "48.85,2.35", into
                        // the label and into the hidden value field, which save stores for gps
                        // items.
                        gpsPath.setText(location.getLatitude()+","+location.getLongitude());
                        value.setText(location.getLatitude()+","+location.getLongitude());
                    }
                });
            }

            private void setLocation() {
                LocationManager mLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                Location location = null;
                try
                {
                    Location mLastLocation;
                    if(mLocationManager!= null) {
                        location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        mLastLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }
                    else mLastLocation = null;
                    if(mLocationManager!= null && location!=null) {
                        gpsPath.setText(location.getLatitude()+","+location.getLongitude());
                        value.setText(location.getLatitude()+","+location.getLongitude());
                    }
                    else if(mLocationManager!=null && mLastLocation!=null) {
                        gpsPath.setText(mLastLocation.getLatitude()+","+mLastLocation.getLongitude());
                        value.setText(mLastLocation.getLatitude()+","+mLastLocation.getLongitude());
                    }
                    else {
                        if (mLocationManager != null) {
                            // No cached fix: request updates from the best enabled provider
                            Criteria locationCritera = new Criteria();
                            locationCritera.setAccuracy(Criteria.ACCURACY_FINE);
                            locationCritera.setAltitudeRequired(false);
                            locationCritera.setBearingRequired(false);
                            locationCritera.setCostAllowed(true);

                            String providerName = mLocationManager.getBestProvider(locationCritera, true);
                            mLocationManager.requestLocationUpdates(
                                    providerName, 0L, 0.0f, new LocationListener() {
                                        @Override
                                        public void onLocationChanged(Location location) {
                                            if (location != null) {
                                                gpsPath.setText(location.getLatitude()+","+location.getLongitude());
                                                value.setText(location.getLatitude()+","+location.getLongitude());
                                                mLocationManager.removeUpdates(this);
                                            }
                                        }

                                        @Override
                                        public void onStatusChanged(String provider, int status,
                                                                    Bundle extras) {
                                        }

                                        @Override
                                        public void onProviderEnabled(String provider) {
                                        }

                                        @Override
                                        public void onProviderDisabled(String provider) {
                                        }
                                    });
                            mLocationManager.getLastKnownLocation(
                                    mLocationManager.getBestProvider(locationCritera, true)
                            );

                        }
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }

            // Lays out the inputs for types.get(position) in three independent checks (icon
            // availability, file layout, gps layout) and then decides on the value field.
            private void setDefaults(int position) {
                // Only "text" items may have an icon; for any other type the icon is reset to "-"
                // and the toggle is unchecked and disabled.
                if(!types.get(position).getKey().equals("text")) {
                    icon = "-";
                    iconToggle.setChecked(false);
                    iconToggle.setEnabled(false);
                }
                else {
                    iconToggle.setEnabled(true);
                }

                if(types.get(position).getKey().equals("file") || types.get(position).getKey().equals("image")) {
                    // In edit mode, a non-empty stored value shows "File Attached" in place of a
                    // file name.
                    if(ItemHelper.this.item!=null && ItemHelper.this.item.getValue()!=null && !ItemHelper.this.item.getValue().isEmpty()) filePath.setText("File Attached");
                    fileLayout.setVisibility(View.VISIBLE);
                    value.setVisibility(View.GONE);
                }
                else fileLayout.setVisibility(View.GONE);

                if(types.get(position).getKey().equals("gps")) {
                    // In edit mode the stored coordinates are shown.
                    if(ItemHelper.this.item!=null && ItemHelper.this.item.getValue()!=null && !ItemHelper.this.item.getValue().isEmpty()) gpsPath.setText(ItemHelper.this.item.getValue());
                    gpsLayout.setVisibility(View.VISIBLE);
                    value.setVisibility(View.GONE);
                }
                else gpsLayout.setVisibility(View.GONE);
                // The value field is restored for every other type; e.g. switching from gps to
                // text hides the gps layout in the check above and shows the value field here.
                if(!types.get(position).getKey().equals("file") && !types.get(position).getKey().equals("gps") && !types.get(position).getKey().equals("image")) value.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Opens the color wheel; its buttons reach the color toggle through the dialog field, so
     * getData must have run.
     */
    void getColor() {
        ColorPickerDialogBuilder
                .with(activity, R.style.Default)
                .setTitle("Choose color")
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // Masking keeps the low 24 bits, dropping alpha, as six uppercase hex
                        // digits: 0xFF3366CC gives "#3366CC". The toggle is already on when the
                        // picker opens from it, so checking it again does not fire its listener.
                        color = String.format("#%06X", (0xFFFFFF & selectedColor));
                        ((ToggleButton)ItemHelper.this.dialog.findViewById(R.id.color_toggle)).setChecked(true);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((ToggleButton)ItemHelper.this.dialog.findViewById(R.id.color_toggle)).setChecked(false);
                        // Unchecking above already clears color through the toggle's listener when
                        // the toggle was on; this line clears it in any case.
                        color = "";
                    }
                })
                .build()
                .show();
    }

    /**
     * Receives the assembled item once per save press.
     */
    public interface OnAdded {
        void added(ItemData item);
    }

    /**
     * Checking the toggle can fire its listener, which makes the grid visible, so the hide comes
     * after it and the grid ends hidden with the chosen icon stored.
     */
    public void iconSelected(String icon_name) {
        ((ToggleButton)dialog.findViewById(R.id.icon_toggle)).setChecked(true);
        dialog.findViewById(R.id.icons_list).setVisibility(View.GONE);
        icon = icon_name;
    }

}
