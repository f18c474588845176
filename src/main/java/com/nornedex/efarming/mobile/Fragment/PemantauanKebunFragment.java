/*
 * Collects the last step of a monitoring record: the values of the earlier steps come in the
 * fragment's arguments, and the user adds suitability, a new variety, a month and photos picked
 * one at a time through the system picker. For each picked photo, onActivityResult copies it,
 * takes a geotag from its EXIF data or from the device position, compresses it, and appends its
 * path, latitude, longitude and time to four lists. Save merges the arguments, the widget values
 * and those lists into one Bucket, appends it to the stored queue list and finishes the host
 * activity. The host must implement OnCompleteListener before the view is built, because
 * onCreateView calls it.
 */
package com.nornedex.efarming.mobile.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Adapter.SuggestionAdapterVaritas;
import com.nornedex.efarming.mobile.Item.Bucket;
import com.nornedex.efarming.mobile.Util.CompressImage;
import com.nornedex.efarming.mobile.Util.FileUtil;
import com.nornedex.efarming.mobile.Util.Tool;
import com.nornedex.efarming.mobile.Util.TrackGPS;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Step 3 (Monitoring) of the field-monitoring form, after TaksasiFragment: crop suitability, the
 * garden condition judged in step 2, a new variety and planting month, and geotagged photos. Save
 * appends the whole record to "buckets_in_queue" for the In queue tab to upload.
 * Util/JsonParseVaritas falls back to the static getTokenId(); the host implements
 * OnCompleteListener.
 */
public class PemantauanKebunFragment extends Fragment {

    /**
     * Request code that onActivityResult checks, so results of other requests are ignored.
     */
    private static final int PICK_PHOTO = 1;
    /**
     * Static, so it holds the token read by the latest onCreateView of any instance, and
     * getTokenId can serve callers that have no fragment reference.
     */
    private static String tokenId;

    private Bundle bundle;
    private Spinner spinnerKesesuaian, spinnerBulanBaru;
    private AutoCompleteTextView acVarietasBaru;
    private TextView tvPhotos;

    /**
     * onActivityResult appends to these four lists for each picked photo, and save hands all four
     * to the Bucket.
     */
    private final ArrayList<String> compressedImagesPath = new ArrayList<>();
    private final List<Double> bodylatitude = new ArrayList<>();
    private final List<Double> bodylongitude = new ArrayList<>();
    private final List<String> bodytanggalofimage = new ArrayList<>();

    private OnCompleteListener mListener;

    public static PemantauanKebunFragment newInstance() {
        PemantauanKebunFragment fragment = new PemantauanKebunFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pemantauan_kebun, container, false);
        // Refreshes the static token from the app's private preferences each time the view is
        // built.
        tokenId = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .getString("tokenId", "");
        // Holds every value of the earlier steps; save reads it again by key, so the keys used
        // there must match the keys put into the arguments.
        bundle = getArguments();

        spinnerKesesuaian = (Spinner) view.findViewById(R.id.spinner_kesesuaian);
        // Two fixed choices; save stores the selected text, not its position.
        spinnerKesesuaian.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                new String[]{"Sesuai", "Tidak Sesuai"}));

        EditText kondisiKebun = (EditText) view.findViewById(R.id.kondisi_kebun);
        // Shows the garden condition from the arguments; save reads the value from the arguments,
        // not from this field.
        kondisiKebun.setText(bundle.getString("kondisiKebun"));

        // Suggestions read "name / id"; the name is kept.
        acVarietasBaru = (AutoCompleteTextView) view.findViewById(R.id.ac_varietas_baru);
        acVarietasBaru.setAdapter(new SuggestionAdapterVaritas(getActivity(), ""));
        acVarietasBaru.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Example: the suggestion "X / 12" leaves "X" in the box; text without " / " is
                // kept whole, because split then returns one element.
                acVarietasBaru.setText(parent.getItemAtPosition(position).toString().split(" / ")[0]);
            }
        });

        ArrayList<String> bulan = new ArrayList<>();
        bulan.add("-");
        // Entry 0 is "-" for no month, and months follow as "01" to "12", so position 3 is "03";
        // Locale.US keeps the digits ASCII.
        for (int i = 1; i <= 12; i++) bulan.add(String.format(Locale.US, "%02d", i));
        spinnerBulanBaru = (Spinner) view.findViewById(R.id.spinner_bulan_baru);
        spinnerBulanBaru.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, bulan));

        tvPhotos = (TextView) view.findViewById(R.id.tv_photos);
        Button buttonPhoto = (Button) view.findViewById(R.id.button_photo);
        buttonPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the user pick one image from any provider; the result comes back to
                // onActivityResult under PICK_PHOTO.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
            }
        });

        Button buttonSave = (Button) view.findViewById(R.id.button_save);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        // mListener is set in onAttach, which runs before onCreateView, so the host is told on
        // every view creation, including after a recreate.
        mListener.onCompletePemantauan();
        return view;
    }

    /**
     * Keeps a compressed copy of the picked photo with its geotag: the position and time in its
     * EXIF data, or else the device's position and the current time.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled picker and an empty result.
        if (requestCode != PICK_PHOTO || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // EXIF stores the time with colons in the date part; it is parsed with that pattern and
        // stored again in this dashed form.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            // ExifInterface is given a file path here, so the picked content is first copied into
            // the cache.
            File photo = FileUtil.from(getActivity(), data.getData());
            float[] latLong = new float[2];
            // Defaults to the current time and is replaced only when the photo has an EXIF date.
            Date taken = new Date();
            ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
            if (exif.getAttribute(ExifInterface.TAG_DATETIME) != null) {
                taken = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(exif.getAttribute(ExifInterface.TAG_DATETIME));
            }
            // getLatLong fills latLong with latitude, then longitude, and returns false when the
            // photo has no GPS tags; the floats are widened to double for the lists.
            if (exif.getLatLong(latLong)) {
                bodylatitude.add((double) latLong[0]);
                bodylongitude.add((double) latLong[1]);
            } else {
                // Falls back to the position TrackGPS reports for the device.
                TrackGPS gps = new TrackGPS(getActivity());
                bodylatitude.add(gps.getLatitude());
                bodylongitude.add(gps.getLongitude());
            }
            bodytanggalofimage.add(format.format(taken));
            // Compressed to fit 640 by 480 at quality 75 and written into the cache images folder
            // under the copy's name; only that output path is kept.
            compressedImagesPath.add(new CompressImage(getActivity()).setMaxWidth(640).setMaxHeight(480).setQuality(75)
                    .compressToFile(photo).getPath());
            // Example: after the third photo, the text shows the count 3 and the latitude and
            // longitude of that last photo.
            tvPhotos.setText(compressedImagesPath.size() + " foto, terakhir di " + bodylatitude.get(bodylatitude.size() - 1)
                    + ", " + bodylongitude.get(bodylongitude.size() - 1));
        } catch (IOException | ParseException e) {
            // A photo that cannot be copied, read or decoded, or whose EXIF date does not match
            // the pattern, only shows this toast.
            Toast.makeText(getActivity(), "Foto tidak dapat dibaca", Toast.LENGTH_SHORT).show();
        }
    }

    /** Builds the monitoring record from the three steps and appends it to "buckets_in_queue". */
    private void save() {
        // Position 0 is the "-" entry and is stored as an empty month.
        String bulanBaru = spinnerBulanBaru.getSelectedItemPosition() > 0 ? spinnerBulanBaru.getSelectedItem().toString() : "";
        String varietasBaru = acVarietasBaru.getText().toString().trim();
        // Positional constructor: the argument order must match Bucket's parameters; doubles
        // missing from the arguments come back as 0.0 and strings as null.
        Bucket bucket = new Bucket(bundle.getString("nomorKontrak"), bundle.getString("masaTanam"), bundle.getString("kodePetak"),
                bundle.getString("activity"), bundle.getString("prosentase"), bundle.getString("realisasi"),
                bundle.getString("idPetani"), bundle.getString("namaPetani"), bundle.getString("varitasLamaName"),
                bundle.getString("bulanTanamLama"), bundle.getDouble("luasLahan"), bundle.getDouble("panjangLeng"),
                bundle.getDouble("jumlahBatang"), bundle.getDouble("estimasiTinggi"), bundle.getDouble("beratBatang"),
                bundle.getDouble("produktifitas"), bundle.getDouble("jumlahTebu"), spinnerKesesuaian.getSelectedItem().toString(),
                bundle.getString("kondisiKebun"), varietasBaru, bulanBaru, "", bundle.getString("locLongitude"),
                bundle.getString("locLatitude"), bodylatitude, bodylongitude, bodytanggalofimage, compressedImagesPath,
                bundle.getString("planId"), bundle.getString("activityId"), bundle.getString("jenisTebu"),
                bundle.getString("varitasLamaId"), bundle.getString("stSp"), bundle.getString("sawahTegal"),
                bundle.getString("unit"), bundle.getString("activityBaruId"), bundle.getString("activityBaruName"),
                bundle.getString("itemProgressName"), bundle.getString("namaKebun"));

        // Read-modify-write of the whole stored list; a missing store starts a new list, and the
        // new record goes to the end, so the queue keeps save order.
        ArrayList<Bucket> buckets = (ArrayList<Bucket>) Tool.read(getActivity(), "buckets_in_queue");
        if (buckets == null) {
            buckets = new ArrayList<>();
        }
        buckets.add(bucket);
        Tool.save(getActivity(), "buckets_in_queue", buckets);

        Toast.makeText(getActivity(), "Data monitoring masuk antrian kirim", Toast.LENGTH_SHORT).show();
        // Closes the host activity, which ends the form.
        getActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity host is kept as the listener; the cast throws if that activity does not
        // implement OnCompleteListener.
        if (context instanceof Activity) {
            mListener = (OnCompleteListener) context;
        }
    }

    /**
     * Returns the token from the most recent onCreateView, or null before any view of this class
     * has been created.
     */
    public static String getTokenId() {
        return tokenId;
    }

    /** Implemented by the host to move its progress bar to the monitoring step. */
    public interface OnCompleteListener {
        public void onCompletePemantauan();
    }
}
