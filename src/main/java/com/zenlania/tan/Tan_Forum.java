/*
 * Collects forum sign-up details, checks them on the UI thread and submits them in the background,
 * then opens the chat screen on success. onCreate binds the text fields and fills the gender
 * spinner. onRegister copies each field into instance strings, validates them in a fixed order and
 * starts RegistrationTask. The task sends those strings through Chat_Forum_Registration_Helper and
 * parses the JSON reply on the UI thread. Unlike member registration, this form has no date of
 * birth and sends a location instead of an address.
 */
package com.zenlania.tan;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.zenlania.tan.utils.Chat_Forum_Registration_Helper;
import com.zenlania.tan.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Tan_Forum extends Activity {

    EditText etfullname, etusername, etemail, etphone, etpassword, etconpass, etage,
          etlocation, etstatorigin, etlgaorigin;
    Button register, appcredit;

    Spinner sSpinner;

    private static final String KEY_SUCCESS = "success";
    private static final String NO_INTERNET = "No internet";
    private static final String FAIL = "fail";

    /**
     * Form values written by onRegister before the task starts and read by the task from its
     * background thread.
     */
    private String fullname, username, email, password, rePassword, phone, age, gender, location, stateoforigin, lga;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tan_forum);

        etfullname = findViewById(R.id.editmem_name);
        etusername = findViewById(R.id.editmem_username);
        etemail = findViewById(R.id.editmem_email);
        etphone = findViewById(R.id.editmem_phone);
        etpassword = findViewById(R.id.editmem_password);
        etconpass = findViewById(R.id.editmem_con_password);
        etage = findViewById(R.id.editmem_age);
        etlocation = findViewById(R.id.editmem_location);
        etstatorigin = findViewById(R.id.editmem_stateof_orision);
        etlgaorigin = findViewById(R.id.editmem_lgaof_orision);

        sSpinner = findViewById(R.id.spinnermem_gender);

        // Fixed choices, so the gender value sent is always one of these three strings.
        String[] gender = {"Male","Female","Other"};
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, gender);
        spinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sSpinner.setAdapter(spinnerArrayAdapter);
    }

    public void onCredit(View view) {
        Intent appCredit = new Intent(Tan_Forum.this, AppCredit.class);
        startActivity(appCredit);
    }

    public void onRegister(View view) {

        fullname = etfullname.getText().toString();
        username = etusername.getText().toString();
        email = etemail.getText().toString();
        phone = etphone.getText().toString();
        password = etpassword.getText().toString();
        rePassword = etconpass.getText().toString();


        age = etage.getText().toString();
        location = etlocation.getText().toString();
        stateoforigin = etstatorigin.getText().toString();
        lga = etlgaorigin.getText().toString();
        gender = sSpinner.getSelectedItem().toString();

        // Rejects only exactly empty strings, with one message for all fields; whitespace-only
        // values reach the trimmed checks below.
        if (!isNull(fullname)&&!isNull(username)&&!isNull(email)&&!isNull(phone)&&!isNull(password)&&!isNull(rePassword)&&!isNull(location)&&!isNull(age)&&!isNull(stateoforigin)&&!isNull(lga)&&!isNull(gender))
        {
            // Only the first failing rule is reported, in this order: name, username, password
            // match, password length, phone length, email format.
            if (fullname.trim().equals(""))
            {
                Toast.makeText(this, "Only space not allow as a name.", Toast.LENGTH_SHORT).show();

            }
            else if (username.trim().equals(""))
            {
                Toast.makeText(this, "Space not allow as a username.", Toast.LENGTH_SHORT).show();
            }
            else if(!password.equals(rePassword))
            {
                Toast.makeText(this, "Password mismatch.", Toast.LENGTH_SHORT).show();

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
                Toast.makeText(this,"Please Type Valid Email .",Toast.LENGTH_SHORT).show();

            }
            else {
                new RegistrationTask().execute();
            }

        }
        else
        {
            Toast.makeText(this,"You should fill all fields.",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * True only for the exact empty string, because matches must match the whole input against an
     * empty pattern.
     */
    private boolean isNull(String et) {
        return (et.matches(""));
    }

    private class RegistrationTask extends AsyncTask<String, String, String> {
        String result = NO_INTERNET;

        protected void onPreExecute() {
            super.onPreExecute();
            Toast.makeText(Tan_Forum.this,"Registering...Wait", Toast.LENGTH_SHORT).show();

        }

        @Override
        protected String doInBackground(String... arg0) {

            // With no connection the request is skipped, and the NO_INTERNET default is returned
            // as the result.
            if (Utils.isInternetConnected(Tan_Forum.this)) {

                result = isSubmitted();

            }
            return result;
        }

        private String isSubmitted()

        {
            String result = FAIL;
            Chat_Forum_Registration_Helper helper = new Chat_Forum_Registration_Helper();
            
            // Values are passed by position, with location after password and before age. A null
            // reply leaves FAIL, which then fails the JSON parse and shows the send-failure
            // message.
            JSONObject json = helper.requestChatForum(fullname, username, email, phone,password,location,age,stateoforigin,lga,gender);

            if (json != null) {
                result = json.toString();
            }
            return result;

        }

        protected void onPostExecute(String result) {
            if (result.equalsIgnoreCase(NO_INTERNET)) {
                Toast.makeText(Tan_Forum.this, NO_INTERNET,	Toast.LENGTH_SHORT).show();

            } else

            {
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(result);

                    // A missing or non-numeric success key throws and is caught as a send failure;
                    // zero shows the failure toast.
                    if (jsonObject.getInt(KEY_SUCCESS) != 0) {

                        System.out.println("enter This Block" + jsonObject);

                        int res = jsonObject.getInt(KEY_SUCCESS);
                        System.out.println(res);

                        // Only 1 counts as success; other non-zero values show nothing. On success
                        // the chat screen opens over this form without finishing it, so back
                        // returns to the filled form.
                        if (res == 1) {

                            Toast.makeText(Tan_Forum.this,"Registered sucessfully.", Toast.LENGTH_SHORT).show();
                            Intent chatIntent = new Intent(Tan_Forum.this, TanChat.class);
                            startActivity(chatIntent);
                            // Shown after startActivity returns, so it appears while the chat
                            // screen is coming up.
                            Toast.makeText(Tan_Forum.this, "Please Login", Toast.LENGTH_LONG).show();

                        }
                    } else {

                        Toast.makeText(Tan_Forum.this,"Unable to send data", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Tan_Forum.this,"Unable to send data",Toast.LENGTH_SHORT).show();
                }
            }

        }

    }

}
