/*
 * Collects member sign-up details, validates them on the UI thread and submits them in the
 * background. onCreate binds the form fields, seeds today's date for the date picker and fills the
 * gender spinner. onDob, onCredit and onRegister are public click handlers that take the tapped
 * View. onRegister copies every field into instance strings, checks them in a fixed order and only
 * then starts RegistrationTask. The task sends those strings through RegistrationHelper and
 * reports the JSON reply; a reply with success equal to 1 closes the screen.
 */
package com.zenlania.tan;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.zenlania.tan.utils.RegistrationHelper;
import com.zenlania.tan.utils.Utils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class TanRegistration extends Activity {

    EditText etname, etuser, etemail, etphone, etpassword, etconpass, etdob,
            etage, etaddress, etstatorigin, etlgaorigin;
    Button register, appcredit;
    Spinner sSpinner;
    private static final String KEY_SUCCESS = "success";
    private static final String NO_INTERNET = "No internet";
    private static final String FAIL = "fail";
    /**
     * Starting date for the picker, taken from today in onCreate; month is zero-based, as Calendar
     * returns it.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Form values copied by onRegister before the task starts; the task reads these fields, not
     * the views, from its background thread.
     */
    private String name, username, email, password,rePassword,phone,birthday,age,residentialaddress,stateoforigin,lga,sex;
    private Spinner sexspinner;
    private Calendar cal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_registration);

        etname = findViewById(R.id.editmem_name);
        etuser = findViewById(R.id.editmem_username);
        etemail = findViewById(R.id.editmem_email);
        etphone = findViewById(R.id.editmem_phone);
        etpassword = findViewById(R.id.editmem_password);
        etconpass = findViewById(R.id.editmem_con_password);
        etdob = findViewById(R.id.editmem_dateof_birth);
        etage = findViewById(R.id.editmem_age);
        etaddress = findViewById(R.id.editmem_address);
        etstatorigin = findViewById(R.id.editmem_stateof_orision);
        etlgaorigin = findViewById(R.id.editmem_lgaof_orision);

        sSpinner = findViewById(R.id.spinnermem_gender);

        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);

        String[] gender = {"Male","Female","Other"};
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, gender);
        spinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sSpinner.setAdapter(spinnerArrayAdapter);


    }

    public void onDob(View v) {

        // Uses the managed-dialog API: id 0 reaches onCreateDialog, which builds the picker once,
        // and the Activity reuses that dialog on later calls.
        showDialog(0);
    }

    @SuppressWarnings("deprecation")
    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        // The id is ignored, so any id yields a date picker that starts at the year, month and day
        // captured in onCreate.
        return new DatePickerDialog(this, datePickerListener, year, month, day);
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // The picker's month is zero-based, hence the plus one. Choosing 5 March 1990 arrives
            // as 1990, 2, 5 and is written as 5 / 3 / 1990.
            etdob.setText(selectedDay + " / " + (selectedMonth + 1) + " / "
                    + selectedYear);

        }
    };

    public void onCredit(View view) {
        Intent appCredit = new Intent(TanRegistration.this, AppCredit.class);
        startActivity(appCredit);
    }

    public void onRegister(View view) {

        name = etname.getText().toString();
        username = etuser.getText().toString();
        email = etemail.getText().toString();
        phone = etphone.getText().toString();
        password = etpassword.getText().toString();
        rePassword = etconpass.getText().toString();
        birthday = etdob.getText().toString();
        age = etage.getText().toString();
        residentialaddress = etaddress.getText().toString();
        stateoforigin = etstatorigin.getText().toString();
        lga = etlgaorigin.getText().toString();
        // The selected item is one of the three adapter strings, so sex is filled from the spinner
        // rather than typed.
        sex = sSpinner.getSelectedItem().toString();

        // First gate: any field that is exactly empty fails here with a single fill-all-fields
        // message. Whitespace-only values pass and are handled by the trimmed checks below.
        if (!isNull(name)&&!isNull(username)&&!isNull(email)&&!isNull(phone)&&!isNull(password)&&!isNull(rePassword)&&!isNull(birthday)&&!isNull(age)&&!isNull(residentialaddress)&&!isNull(stateoforigin)&&!isNull(lga)&&!isNull(sex))
        {
          // Checks run in order and only the first failing one is reported. For example,
          // mismatched passwords that are also too short show only the mismatch message.
          if (name.trim().equals(""))
            {
                Toast.makeText(this,"Only space not allow as a name.",Toast.LENGTH_SHORT).show();

            }
            else if (username.trim().equals(""))
            {
                Toast.makeText(this,"Space not allow as a username.",Toast.LENGTH_SHORT).show();
            }
            else if(!password.equals(rePassword))
            {
                Toast.makeText(this,"Password mismatch.",Toast.LENGTH_SHORT).show();

            }
            else if(password.length()<6)
            {
                Toast.makeText(this,"Password must be minimum 6 characters.",Toast.LENGTH_SHORT).show();

            }
            
            else if (phone.length()<11)
            {
                Toast.makeText(this,"Phone Number must be atleast 11 numbers.",Toast.LENGTH_SHORT).show();
            }
            else if (!Utils.checkEmail(email))
            {
                Toast.makeText(this, "Please Type Valid Email .", Toast.LENGTH_SHORT).show();

            }
            else {
                new RegistrationTask().execute();
            }

        }
        else
        {
            Toast.makeText(this, "You should fill all fields.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * True only for the exact empty string, because matches must match the whole input against the
     * empty pattern; a single space returns false.
     */
    private boolean isNull(String et) {
        return (et.matches(""));
    }

    private class RegistrationTask extends AsyncTask<String, String, String> {
        /**
         * Default reply when no connection is found; onPostExecute compares against this text to
         * show the offline message instead of parsing.
         */
        String result = NO_INTERNET;

        protected void onPreExecute() {
            super.onPreExecute();
            Toast.makeText(TanRegistration.this, "Registering...Wait",	Toast.LENGTH_SHORT).show();

        }

        @Override
        protected String doInBackground(String... arg0) {

            // Utils.isInternetConnected decides whether a request is made at all; when it returns
            // false, result keeps NO_INTERNET.
            if (Utils.isInternetConnected(TanRegistration.this)) {

                result = isSubmitted();

            }
            return result;
        }

        private String isSubmitted()

        {
            // FAIL is returned when the helper yields null. It is not JSON, so the parse in
            // onPostExecute throws and the catch shows the send-failure message.
            String result = FAIL;
            RegistrationHelper helper = new RegistrationHelper();
            JSONObject json = helper.requestRegister(name, username, email, phone,password,birthday,age,residentialaddress,stateoforigin,lga,sex);

            if (json != null) {
                result = json.toString();
            }
            return result;

        }

        protected void onPostExecute(String result) {
            if (result.equalsIgnoreCase(NO_INTERNET)) {
                Toast.makeText(TanRegistration.this, NO_INTERNET,	Toast.LENGTH_SHORT).show();

            } else

            {
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(result);

                    // Zero shows a failure toast. Only exactly 1 shows success and finishes the
                    // Activity, returning to the previous screen; other non-zero values show
                    // nothing. A missing success key throws and is caught as a send failure.
                    if (jsonObject.getInt(KEY_SUCCESS) != 0) {

                        System.out.println("enter This Block" + jsonObject);

                        int res = jsonObject.getInt(KEY_SUCCESS);
                        System.out.println(res);

                        if (res == 1) {

                            Toast.makeText(TanRegistration.this,"Registered sucessfully.", Toast.LENGTH_SHORT).show();
                            finish();

                        }
                    } else {

                        Toast.makeText(TanRegistration.this,"Unable to send data",Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(TanRegistration.this,"Unable to send data",Toast.LENGTH_SHORT).show();
                } 
            }

        }

    }

}
