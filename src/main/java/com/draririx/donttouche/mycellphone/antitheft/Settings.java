/*
 * Lets the user set or remove a numeric PIN and pick one of seven tones, keeping both in the
 * YourPreference store under the keys "password" and "tone". onCreate loads the banner and
 * interstitial ads, reads both stored values to fill the two summary labels, and wires two row
 * clicks that each build a new PopupWindow. In the PIN popup, the Enter key handler does the work:
 * a stored 0 means no PIN, so the first valid entry is saved, and a later entry clears the PIN
 * only when the checkbox is checked and the entry matches. The tone popup preselects the stored
 * index, then saves the chosen index and closes.
 */
package com.draririx.donttouche.mycellphone.antitheft;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Settings extends AppCompatActivity {

    public String PASSWORLD;

    LinearLayout pass_layout, tone_layout;
    /**
     * Each row click creates a new window and assigns it here; the cancel button and onBackPressed
     * read password_window to close whichever PIN popup is showing.
     */
    PopupWindow password_window, tone_window;
    Button save_chng,cancel;
    EditText txt_edit;
    String get_pass;
    /**
     * Set when the PIN popup opens, which happens before the cancel button can be pressed, so
     * cancel can use it to undo the forced keyboard.
     */
    InputMethodManager imm;
    InterstitialAd mInterstitialAd;
    CheckBox checkBox;
    TextView sugg_pass, sugg_tones;
    String[] tones_names = {"Tone1", "Tone2", "Tone3", "Tone4", "Tone5", "Tone6", "Tone7"};
    YourPreference get_tone, save_tone,save_pass;
    /**
     * Stored tone index; 0 to 6 map to labels Tone1 to Tone7 and radio buttons a1 to a7.
     */
    int get_tone_number;
    public static Bundle bundle = new Bundle();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_settings);


        //Banner Ads
        MobileAds.initialize(this, getResources().getString(R.string.banner_adid));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);




        //google Interstitial Ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertitialads));


        // Loading a new ad after each close means an ad is usually ready the next time save or
        // cancel tries to show one.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // intertitial requestNewInterstisial
        requestNewInterstitial();


        //Layout
        pass_layout = findViewById(R.id.pass_layout);
        tone_layout = findViewById(R.id.tones_layout);

        sugg_pass = findViewById(R.id.sugg_pass);
        sugg_tones = findViewById(R.id.sugg_tones);


        //get the values of pre
        get_tone = YourPreference.getInstance(this);
        // For example, a stored 2 sets the label to "Tone3"; a value outside 0 to 6 matches no
        // branch and leaves the label's layout text.
        get_tone_number = get_tone.get_tone("tone");

        //check the current tone
        if (get_tone_number == 0) {
            sugg_tones.setText("Tone1");
        } else if (get_tone_number == 1) {
            sugg_tones.setText("Tone2");
        } else if (get_tone_number == 2) {
            sugg_tones.setText("Tone3");
        } else if (get_tone_number == 3) {
            sugg_tones.setText("Tone4");
        } else if (get_tone_number == 4) {
            sugg_tones.setText("Tone5");
        } else if (get_tone_number == 5) {
            sugg_tones.setText("Tone6");
        } else if (get_tone_number == 6) {
            sugg_tones.setText("Tone7");
        }

        YourPreference check_txt = YourPreference.getInstance(this);
        // The PIN is stored as an int, and 0 is the marker for "no PIN", so any nonzero value
        // counts as set.
        if (check_txt.getData("password")==0){
            sugg_pass.setText("PIN has not been set yet");

        }
        else if (check_txt.getData("password")!=0){
            sugg_pass.setText("PIN is set");
        }


        //set the passworld
        pass_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup view is inflated again on every click, so the button, field and
                // checkbox references are replaced each time.
                LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);

                View pass_v = inflater.inflate(R.layout.popup_dialog, null);

                save_chng = pass_v.findViewById(R.id.save_changes);
                cancel= pass_v.findViewById(R.id.cancel);

                txt_edit = pass_v.findViewById(R.id.txt_edit);
                checkBox = pass_v.findViewById(R.id.checkBox1);

                //check that if the pre is blank
                YourPreference check_pre = YourPreference.getInstance(Settings.this);

                // With no stored PIN there is nothing to remove, so the removal checkbox starts
                // disabled.
                if (check_pre.getData("password") == 0) {
                    checkBox.setEnabled(false);
                }

                else if (check_pre.getData("password") != 0) {
                    checkBox.setEnabled(true);
                }

                // This listener only shows a hint when the box is checked; the removal itself
                // happens in the Enter key handler further down.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        //check that passworldws exist or not
                        if (checkBox.isChecked()) {
                            save_pass = YourPreference.getInstance(Settings.this);
                            int saved_pass = save_pass.getData("password");

                            if (saved_pass==0) {
                                Toast.makeText(Settings.this, "PIN is not set yet", Toast.LENGTH_SHORT).show();
                            }

                            else {
                                Toast.makeText(Settings.this, "Enter current PIN to remove it", Toast.LENGTH_SHORT).show();
                            }

                        }


                    }
                });



                        // Storing the PIN happens in the Enter key handler below; this button
                        // shows a toast with the typed text and the interstitial if one is ready.
                        save_chng.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                save_pass = YourPreference.getInstance(Settings.this);
                                Toast.makeText(Settings.this, "Passworld Set Successfully :"+txt_edit.getText(), Toast.LENGTH_SHORT).show();

                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                }




                            }
                        });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the popup also toggles the soft keyboard, which was forced open
                        // when the popup was shown.
                        if (password_window != null && password_window.isShowing()) {
                            password_window.dismiss();
                            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                        }

                        // The interstitial is shown only after it has finished loading.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }

                    }
                });


                // The PIN popup is sized to the full display in pixels.
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                int height = dm.heightPixels;

                password_window = new PopupWindow(pass_v, width, height);
                password_window.setBackgroundDrawable(new ColorDrawable());
                password_window.setOutsideTouchable(false);
                // A focusable popup is needed for the EditText inside it to take keyboard input.
                password_window.setFocusable(true);

                txt_edit.requestFocus();

                //Animation effect
                Animation animation = AnimationUtils.loadAnimation(Settings.this, R.anim.tone_anim);
                animation.reset();
                pass_v.clearAnimation();
                pass_v.startAnimation(animation);

                password_window.showAtLocation(pass_v, Gravity.CENTER, 0, 0);

                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard up while the popup is open; the cancel handler
                // toggles it back.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                //set the passworld here
                txt_edit.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only the key-down event is handled, so one Enter press runs the logic
                        // once, not again on key-up.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_ENTER) {

                                get_pass = txt_edit.getText().toString();

                                // Entries shorter than four characters are refused: "123" shows
                                // the toast, shakes the field and clears it.
                                if(get_pass.length()<4)
                                {
                                    Toast.makeText(Settings.this,"PIN length should be atlest 4 digits",Toast.LENGTH_SHORT).show();
                                    Animation animation = AnimationUtils.loadAnimation(Settings.this, R.anim.edit_txt);
                                    animation.reset();
                                    txt_edit.clearAnimation();
                                    txt_edit.startAnimation(animation);
                                    txt_edit.setText("");

                                }
                                else{

                                    // Every PIN check reads the stored value again, so a PIN saved
                                    // or removed earlier in the same popup takes effect at once.
                                    save_pass = YourPreference.getInstance(Settings.this);
                                    //check whether the pre is blank or not
                                    if (save_pass.getData("password") == 0) {
                                        // A stored 0 means no PIN, so a PIN of all zeros is refused.
                                        if (Integer.parseInt(get_pass) == 0) {
                                            Toast.makeText(Settings.this, "PIN cannot be all zeros", Toast.LENGTH_SHORT).show();
                                            txt_edit.setText("");
                                            return false;
                                        }
                                        // parseInt drops leading zeros, so "0123" is stored as
                                        // 123; typing "0123" later parses to 123 again and still
                                        // matches.
                                        save_pass.saveData("password", Integer.parseInt(get_pass));
                                        Toast.makeText(Settings.this, "PIN code saved successfully", Toast.LENGTH_SHORT).show();
                                        txt_edit.setText("");
                                        // Now that a PIN exists, the checkbox is enabled so it can
                                        // later be removed.
                                        checkBox.setEnabled(true);

                                    } else {
                                        // A PIN is already stored, so the entry is used only to
                                        // confirm removal, compared as an int.
                                        int txt_pass_int = Integer.parseInt(get_pass);

                                        //check whether the checkBox is checked or Not
                                        if (checkBox.isChecked()) {
                                            // For example, with 1234 stored and "1234" typed, the
                                            // value becomes 0 (no PIN) and the checkbox is
                                            // unchecked and disabled again.
                                            if (txt_pass_int == save_pass.getData("password")) {
                                                save_pass.saveData("password", 0);
                                                Toast.makeText(Settings.this, "PIN Removed Successfully", Toast.LENGTH_SHORT).show();
                                                txt_edit.setText("");
                                                checkBox.setEnabled(false);
                                                // Unchecking fires the checkbox listener, but that
                                                // listener acts only when the box is checked, so no
                                                // extra toast appears.
                                                checkBox.setChecked(false);
                                                txt_edit.setText(null);

                                            } else {
                                                Toast.makeText(Settings.this, "Wrong PIN", Toast.LENGTH_SHORT).show();
                                                txt_edit.setText("");
                                                //Animation effect
                                                Animation animation = AnimationUtils.loadAnimation(Settings.this, R.anim.edit_txt);
                                                animation.reset();
                                                txt_edit.clearAnimation();
                                                txt_edit.startAnimation(animation);

                                            }

                                        } else if (!checkBox.isChecked()) {
                                            Toast.makeText(Settings.this, "Check The CheckBox to Remove Current Password", Toast.LENGTH_SHORT).show();
                                            //Animation effect

                                            Animation animation = AnimationUtils.loadAnimation(Settings.this, R.anim.edit_txt);
                                            animation.reset();
                                            checkBox.clearAnimation();
                                            checkBox.startAnimation(animation);

                                        }


                                    }

                                }

                            }
                        }

                        // Returning false lets the EditText also run its own handling of the key.
                        return false;
                    }
                });

            }
        });


        //Select Tone
        tone_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);

                // The tone popup is inflated fresh on each click, and its radio group drives both
                // the preselection and the save.
                View tone_view = inflater.inflate(R.layout.tone_popup, null);
                final RadioGroup radioGroup = tone_view.findViewById(R.id.radio_group);

                //set Size
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                int height = dm.heightPixels;

                // The tone popup is smaller than the screen by fixed pixel amounts: on a 1080 by
                // 1920 display it is 880 by 1620.
                tone_window = new PopupWindow(tone_view, width - 200, height - 300);
                tone_window.setBackgroundDrawable(new ColorDrawable());
                tone_window.setOutsideTouchable(false);
                tone_window.setFocusable(true);

                //Animation effect
                Animation animation = AnimationUtils.loadAnimation(Settings.this, R.anim.tone_anim);
                animation.reset();
                tone_view.clearAnimation();
                tone_view.startAnimation(animation);

                //read the saved tone to preselect it
                get_tone = YourPreference.getInstance(Settings.this);
                get_tone_number = get_tone.get_tone("tone");

                // The stored tone is checked before the change listener is attached below, so this
                // preselection does not save again or close the popup.
                if (get_tone_number == 0) {
                    radioGroup.check(R.id.a1);
                } else if (get_tone_number == 1) {
                    radioGroup.check(R.id.a2);
                } else if (get_tone_number == 2) {
                    radioGroup.check(R.id.a3);
                } else if (get_tone_number == 3) {
                    radioGroup.check(R.id.a4);
                } else if (get_tone_number == 4) {
                    radioGroup.check(R.id.a5);
                } else if (get_tone_number == 5) {
                    radioGroup.check(R.id.a6);
                } else if (get_tone_number == 6) {
                    radioGroup.check(R.id.a7);
                }

                tone_window.showAtLocation(tone_view, Gravity.CENTER, 0, 0);

                // Saving maps the chosen button back to its index, for example a3 to 2 with label
                // "Tone3", and updates the label on the main screen.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        save_tone = YourPreference.getInstance(Settings.this);
                        if (checkedId == R.id.a1) {
                            save_tone.save_tone("tone", 0);
                            sugg_tones.setText("Tone1");
                        } else if (checkedId == R.id.a2) {
                            save_tone.save_tone("tone", 1);
                            sugg_tones.setText("Tone2");
                        } else if (checkedId == R.id.a3) {
                            save_tone.save_tone("tone", 2);
                            sugg_tones.setText("Tone3");

                        } else if (checkedId == R.id.a4) {
                            save_tone.save_tone("tone", 3);
                            sugg_tones.setText("Tone4");

                        } else if (checkedId == R.id.a5) {
                            save_tone.save_tone("tone", 4);
                            sugg_tones.setText("Tone5");

                        } else if (checkedId == R.id.a6) {
                            save_tone.save_tone("tone", 5);
                            sugg_tones.setText("Tone6");

                        } else if (checkedId == R.id.a7) {
                            save_tone.save_tone("tone", 6);
                            sugg_tones.setText("Tone7");
                        }

                        Toast.makeText(Settings.this, "Tone Saved", Toast.LENGTH_SHORT).show();
                        // The popup closes as soon as a tone is chosen, so one tap both saves and
                        // dismisses.
                        if (tone_window != null && tone_window.isShowing()) {
                            tone_window.dismiss();
                        }

                    }
                });

            }
        });


    }

    public void SelectTone(View v) {

    }

    // Ads code

    private void requestNewInterstitial() {

        // Called once at startup and after every interstitial close, so a newly requested ad is
        // loading.
        AdRequest adRequest = new AdRequest.Builder()
                 .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open PIN popup first; only when none is showing does it fall through to
        // the default back action.
        if(password_window!=null && password_window.isShowing())
        {
            password_window.dismiss();
        }
        else{

            super.onBackPressed();
        }
    }
}
