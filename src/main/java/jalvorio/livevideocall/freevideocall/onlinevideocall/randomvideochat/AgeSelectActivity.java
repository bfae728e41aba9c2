/*
 * Lets the user pick a country before moving on. Tapping the country row opens a CountryPicker
 * dialog, whose listener writes the chosen name into countrytxt and keeps its code in
 * country_iso_code. The next button checks countrytxt: it shows a toast while the label is empty
 * and otherwise opens GenderselectActivity. Going back finishes this screen and opens
 * StartActivity.
 */
package jalvorio.livevideocall.freevideocall.onlinevideocall.randomvideochat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ybs.countrypicker.CountryPicker;
import com.ybs.countrypicker.CountryPickerListener;

import jalvorio.livevideocall.freevideocall.onlinevideocall.R;
import jalvorio.livevideocall.freevideocall.onlinevideocall.StartActivity;

public class AgeSelectActivity extends AppCompatActivity {
    RelativeLayout select_country;
    AlertDialog alertDialog;
    TextView countrytxt;
    ImageView nextIcon;
    String MY_PREFS_NAME = "save";
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Holds the picker's code for the last chosen country and stays "US" until a country is
     * picked.
     */
    String country_iso_code = "US";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        ImageView next = findViewById(R.id.next);
         select_country =findViewById(R.id.select_country);
        countrytxt =findViewById(R.id.countrytxt);

        select_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Opencountry();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The label text is the only record of a choice that this check reads: empty text
                // means nothing was picked, and any text lets the user through.
                if(countrytxt.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(AgeSelectActivity.this, "Please Select your country", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(AgeSelectActivity.this,GenderselectActivity.class));
                }
            }
        });
        popuplayout();

        prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
    }
    public void Opencountry(){
        final CountryPicker countryPicker = CountryPicker.newInstance("Select Country");
        // The listener is attached before show so that the selection made in the dialog reaches
        // this activity.
        countryPicker.setListener(new CountryPickerListener() {
            public void onSelectCountry(String name, String code, String dialCode,int flagDrawableResID) {
                countrytxt.setText(name);
                // The final local lets the callback close its own dialog as soon as a country is
                // tapped.
                countryPicker.dismiss();
                country_iso_code=code;

            }
        });
        countryPicker.setStyle(R.style.countrypicker_style, R.style.countrypicker_style);
        countryPicker.show(getSupportFragmentManager(), "Select Country");

    }
    public void popuplayout(){


    }


    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity, and StartActivity is then started
        // explicitly as the next screen.
        super.onBackPressed();
        Intent intent = new Intent(AgeSelectActivity.this, StartActivity.class);
        startActivity(intent);
    }

}
