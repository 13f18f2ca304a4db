/*
 * Lets the user pick a start and an end date, keeps each as display text and as a year-month-day
 * string, and sends the two strings to ReportActivity as the extras date_min and date_max. Dates
 * arrive by two routes. The end icon of a field shows a DatePickerFragment whose result reaches
 * onDateSet, which formats the date in the device's long style and parses it back with calcMes.
 * Tapping the field text instead opens an AlertDialog with its own DatePicker, which writes both
 * strings directly. The start_end flag records which field the next onDateSet result belongs to.
 */
package zenrelio.co.mz.maeva.ui;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import zenrelio.co.mz.maeva.R;

import fragment.DatePickerFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.util.Calendar;

public class RequestReportActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener{
    private Toolbar toolbar_req_report;
    private TextInputEditText end_date_text;
    private TextInputEditText start_date_text;
    private TextInputLayout start_date;
    private TextInputLayout end_date;
    private String currentDateString;
    /**
     * Target of the next onDateSet call: 0 means the start field and any other value means the end
     * field. Each click listener sets it before showing a picker.
     */
    private int start_end = 0;
    /**
     * Year-month-day strings sent to ReportActivity. Each stays null until a date is chosen for
     * its field. The two routes format them differently: calcMes pads the month to two digits,
     * while the dialogs write the month and day without padding.
     */
    private String start_date_pass;
    private String end_date_pass;
    private Button btn_solicitar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_report);

        start_date = findViewById(R.id.start_date);
        end_date = findViewById(R.id.end_date);

        toolbar_req_report = findViewById(R.id.toolbar_req_report);

        setSupportActionBar(toolbar_req_report);

        getSupportActionBar().setTitle("Solicitar relatório");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        end_date_text = findViewById(R.id.end_date_text);
        start_date_text = findViewById(R.id.start_date_text);

        // The end icon of each field shows the date picker, whose onDateSet fills that field.
        start_date.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start_end = 0;
                new DatePickerFragment().show(getSupportFragmentManager(), "date picker");
            }
        });
        end_date.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start_end = 1;
                new DatePickerFragment().show(getSupportFragmentManager(), "date picker");
            }
        });









        start_date_text.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                start_end = 0;
                // The dialog route reads its own picker directly and does not use start_end.
                popup_dateini();



            }
        });




        end_date_text.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                start_end = 1;
                popup_datefim();

            }
        });


        btn_solicitar = findViewById(R.id.btn_solicitar);

        btn_solicitar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whatever the two pass strings hold at click time is sent, including null for a
                // field that was never set.
                Intent intent = new Intent(RequestReportActivity.this, ReportActivity.class)
                    .putExtra("date_min", start_date_pass)
                    .putExtra("date_max", end_date_pass);
                startActivity(intent);
            }
        });


    }



    /**
     * Calendar.MONTH and DatePicker both count months from 0, so month is passed unchanged. The
     * LONG format ("March 5, 2024") depends on the device locale, and calcMes then parses that
     * text back.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

        Calendar chosenDate = Calendar.getInstance();

        chosenDate.set(Calendar.YEAR, year);
        chosenDate.set(Calendar.MONTH, month);
        chosenDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
        String formattedDate = df.format(chosenDate.getTime());
        if(start_end == 0){
            start_date_text.setText(formattedDate);
            start_date_pass = calcMes(formattedDate);
        }
        else{
            end_date_text.setText(formattedDate);
            end_date_pass = calcMes(formattedDate);
        }
    }

    /**
     * Turns a long-format date such as "March 5, 2024" into year-month-day text. Splitting on the
     * comma gives "March 5" and " 2024", so the year keeps the space that followed the comma.
     * Splitting the first part on a space gives the month name and the day.
     */
    public String calcMes(String data){


        String [] date;
        String delimiter = ",";


        date = data.split(delimiter);

        delimiter = " ";
        String dia[];
        String mes;
        // Text without a comma leaves date with a single element, so this index throws
        // ArrayIndexOutOfBoundsException.
        String ano = date[1];

        dia = date[0].split(delimiter);

        mes = dia[0];


        String monthnum = "";

        Log.d ("dia",  "" + dia[1]);

        // Names are compared ignoring case, and only English month names are listed. A name in
        // another language matches no branch and leaves monthnum as the empty string.
        if(mes.equalsIgnoreCase("December")){
            monthnum = "12";

        }
        else if(mes.equalsIgnoreCase("November")){
            monthnum = "11";

        }

        else if(mes.equalsIgnoreCase("October")){
            monthnum = "10";

        }

        else if(mes.equalsIgnoreCase("September")){
            monthnum = "09";

        }

        else if(mes.equalsIgnoreCase("August")){
            monthnum = "08";

        }

        else if(mes.equalsIgnoreCase("July")){
            monthnum = "07";

        }

        else if(mes.equalsIgnoreCase("June")){
            monthnum = "06";

        }

        else if(mes.equalsIgnoreCase("May")){
            monthnum = "05";

        }

        else if(mes.equalsIgnoreCase("April")){
            monthnum = "04";

        }

        else if(mes.equalsIgnoreCase("March")){
            monthnum = "03";

        }
        else if(mes.equalsIgnoreCase("February")){
            monthnum = "02";


        }
        else if(mes.equalsIgnoreCase("January")){
            monthnum = "01";

        }
        Log.d ("data",  "" + monthnum);



        // The day is used as written, so "March 5, 2024" yields " 2024-03-5".
        return ano + "-" + monthnum + "-" + dia[1];
    }

    /**
     * Shared by both dialog methods. Each call replaces it with the DatePicker from the layout it
     * just inflated, and the positive-button handlers read it when pressed.
     */
    DatePicker picker;

    /**
     * Shows the start-date dialog. On Sim it writes d/M/yyyy text to the field and yyyy-M-d to
     * start_date_pass, adding 1 to the picker's 0-based month, so 5 March 2024 becomes 5/3/2024
     * and 2024-3-5. Nao only closes the dialog.
     */
    public void popup_dateini(){
        //criar e configurar o objecto do dialogo
        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        View view = LayoutInflater.from(RequestReportActivity.this).inflate(R.layout.dialog_data_ini,null);
        builder.setView(view);

        builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                start_date_text.setText(""+picker.getDayOfMonth()+"/"+(picker.getMonth()+1)+"/"+
                        picker.getYear());

                start_date_pass = ""+picker.getYear()+"-"+(picker.getMonth()+1)+"-"+
                        picker.getDayOfMonth();
                dialog.cancel();
            }
        })
                .setNegativeButton("Nao", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                })
                .create();

                // create dialog
                final AlertDialog alertDialog = builder.create();
                // Dialog buttons exist only once the dialog is shown, so their colours are set in
                // the show listener rather than right after create().
                alertDialog.setOnShowListener( new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {

                        Button b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        b.setTextColor(getResources().getColor(R.color.colorPrimary));
                        Button c = alertDialog.getButton( AlertDialog.BUTTON_POSITIVE);
                        c.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }

                });

                alertDialog.show();


        // Assigned after show() returns but before any button can be pressed, because clicks are
        // handled later on the same main thread. The handlers therefore see this picker.
        picker = view.findViewById(R.id.datePicker1);


        }


    /**
     * Same as popup_dateini, but fills the end field and end_date_pass. It inflates the same
     * dialog_data_ini layout.
     */
    public void popup_datefim(){
        //criar e configurar o objecto do dialogo
        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        View view = LayoutInflater.from(RequestReportActivity.this).inflate(R.layout.dialog_data_ini,null);
        builder.setView(view);

        builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
             end_date_text.setText(""+picker.getDayOfMonth()+"/"+(picker.getMonth()+1)+"/"+
                        picker.getYear());


                end_date_pass = ""+picker.getYear()+"-"+(picker.getMonth()+1)+"-"+
                        picker.getDayOfMonth();
                dialog.cancel();
            }
        })
                .setNegativeButton("Nao", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                })
                .create();

        // create dialog
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setTextColor(getResources().getColor(R.color.colorPrimary));
                Button c = alertDialog.getButton( AlertDialog.BUTTON_POSITIVE);
                c.setTextColor(getResources().getColor(R.color.colorPrimary));
            }

        });

        alertDialog.show();


        picker = view.findViewById(R.id.datePicker1);


    }

}
