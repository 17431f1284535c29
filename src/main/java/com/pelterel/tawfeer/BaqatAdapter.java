/*
 * Lists BaqatItem rows with id, name and a computed total price, and drives the order flow for the
 * row the user taps. A tap on the row or on its more button copies that holder's values into the
 * adapter's public static selected fields, then onItemClicked sets actionMode to "1" and opens
 * ConfirmActivity. The callback a(mode, itemId) uses actionMode to choose between the confirm
 * screen, an activate-only dialog and a pay-and-activate dialog. All of these read only the static
 * fields plus BaqatActivity's static phone input and activity, so the copy must happen first, and
 * the values persist until the next tap overwrites them. Both dialogs send a command through
 * CommandSender.connection and then close BaqatActivity with RESULT_OK.
 */
package com.pelterel.tawfeer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import b.a.a.a_2;

/**
 * Implementing a_2.d is why this class has the two a(...) overloads below.
 */
public class BaqatAdapter extends RecyclerView.Adapter<BaqatAdapter.BaqatViewHolder> implements a_2.d {

    /**
     * The list is held by reference, not copied. Changes to it show only after the adapter is
     * notified.
     */
    private List<BaqatActivity.BaqatItem> baqatItems;

    // vars
    Context context;
    /**
     * These fields are static so the dialog and intent methods can read the last tapped row
     * without a holder. They are shared by every instance of this adapter.
     */
    public static String selectedBaqahId;
    public static String selectedBaqahName;
    public static String selectedQuantity;
    public static String selectedUnitPrice;
    public static String selectedProductCode;
    public static String neededQuantity;
    public static String minimumQuantity;

    /**
     * The activation dialog overwrites solfahRequired with "0" and the pay dialog with "1". After
     * either dialog, these values no longer match the tapped row until another tap copies them
     * again.
     */
    public static String solfahRequired;
    public static String solfahValue;
    /**
     * This selects which itemId values a(mode, itemId) acts on. Mode "1" handles 0; mode "2"
     * handles 0 and 1; mode "3" handles 0, 1 and 2. The starting value "0" matches no branch, so
     * a() does nothing.
     */
    public static String actionMode="0";
    // constructor
    public BaqatAdapter(Context ctx,List<BaqatActivity.BaqatItem> baqatList) {
        this.baqatItems = baqatList;
        this.context = ctx;

    }

    @Override
    public int getItemCount() {
        return baqatItems.size();
    }


    // handles a row click and opens the confirm screen
    public void onItemClicked(View v) {

        // Every row tap sets the mode to "1" before opening the confirm screen, replacing any
        // earlier mode.
        actionMode="1";
        openConfirmActivity();

    }


    // runs the chosen menu entry according to the current action mode
    @Override
    public void a(a_2 mode, int itemId) {

        // The blocks are separate ifs, but actionMode holds one value, so at most one block runs.
        // Any itemId outside a mode's list is ignored. For example, mode "3" with itemId 1 opens
        // the pay-and-activate dialog, and mode "1" with itemId 2 does nothing.
        if (actionMode.equals("1"))
        {
            if (itemId==0)
            {
                openConfirmActivityDefault();
            }


        }
        if (actionMode.equals("2"))
        {
            if (itemId==0)
            {
                openConfirmActivityDefault();
            }
            if (itemId==1)
            {
                showActivationDialog();
            }


        }

        if (actionMode.equals("3"))
        {
            if (itemId==0)
            {
                openConfirmActivityDefault();
            }
            if (itemId==1)
            {


                showPayAndActivateDialog();
            }
            if (itemId==2)
            {
                showActivationDialog();
            }


        }



    }



    /**
     * This callback is empty, so the boolean notification has no effect on this adapter.
     */
    @Override
    public void a(a_2 mode, boolean checked) {
    }




    @Override
    public void onBindViewHolder(BaqatViewHolder holder, int position) {

        BaqatActivity.BaqatItem baqat = baqatItems.get(position);

        holder.baqahIdView.setText(baqat.getBaqahId());
        holder.baqahNameView.setText(baqat.getBaqahName());
        // Quantity and price are kept as strings in the holder so the click listeners can copy
        // them into the statics.
        holder.defaultQuantity=baqat.getDefaultQuantity();
        holder.unitPrice=baqat.getUnitPrice();



// set totalPrice
        float totalPrice=(Float.parseFloat(baqat.getUnitPrice()) * Float.parseFloat(baqat.getDefaultQuantity()));
       // The displayed price is unit price times default quantity, both parsed as floats. "2.5"
       // and "4" give 10.0, shown as "10.0". A non-numeric string throws NumberFormatException
       // while binding.
       holder.baqahPriceView.setText(String.valueOf(totalPrice));

        // These fields are never displayed. They wait in the holder until a tap copies them into
        // the statics.
        holder.productCode=baqat.getProductCode();
        holder.solfahRequired=baqat.getSolfahRequired();
        holder.solfahValue=baqat.getSolfahValue();
        holder.neededQuantity=baqat.getNeededQuantity();
        holder.minimumQuantity=baqat.getMinimumQuantity();

    }



    /**
     * Inflating with a null root means the row root's layout_width and layout_height are not
     * turned into layout params. The layout manager's defaults are used instead.
     */
    @Override
    public BaqatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(context).inflate(R.layout.baqat_available_row,null);
        return new BaqatViewHolder(view);
    }



    /**
     * This is a non-static inner class because its listeners call the adapter instance's
     * onItemClicked.
     */
    public class BaqatViewHolder extends RecyclerView.ViewHolder {


        public TextView baqahIdView;
        public TextView baqahNameView;
        public TextView baqahPriceView;
        public ImageButton moreButton;
        /**
         * The "0" defaults remain in place until onBindViewHolder fills these fields from the
         * item.
         */
        public String productCode="0";
        public String unitPrice="0";
        public String defaultQuantity="0";
        public String solfahRequired="0";
        public String solfahValue="0";
        public String neededQuantity="0";
        public String minimumQuantity="0";

        public BaqatViewHolder(View v) {
            super(v);

            baqahIdView = v.findViewById(R.id.textViewBaqahId);
            baqahNameView = v.findViewById(R.id.textViewBaqahName);
            baqahPriceView = v.findViewById(R.id.textViewBaqahPrice);
            moreButton=v.findViewById(R.id.imageButtonMore);

            // Order matters here: every selected static is written before onItemClicked, because
            // the confirm screen reads them immediately.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Id and name are read back from the TextViews, which onBindViewHolder filled
                    // from the item.
                    selectedBaqahId = baqahIdView.getText().toString();
                    selectedBaqahName = baqahNameView.getText().toString();
                    selectedUnitPrice=unitPrice;
                    selectedQuantity=defaultQuantity;
                    selectedProductCode=productCode;
                    BaqatAdapter.solfahRequired=solfahRequired;
                    BaqatAdapter.solfahValue=solfahValue;
                    BaqatAdapter.neededQuantity=neededQuantity;
                    BaqatAdapter.minimumQuantity=minimumQuantity;


                    onItemClicked(v);

                }
            });

            // The more button performs exactly the same copy and call as a tap on the row.
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedBaqahId = baqahIdView.getText().toString();
                    selectedBaqahName = baqahNameView.getText().toString();
                    selectedUnitPrice=unitPrice;
                    selectedQuantity=defaultQuantity;
                    selectedProductCode=productCode;
                    BaqatAdapter.solfahRequired=solfahRequired;
                    BaqatAdapter.solfahValue=solfahValue;
                    BaqatAdapter.neededQuantity=neededQuantity;
                    BaqatAdapter.minimumQuantity=minimumQuantity;
                    onItemClicked(v);

                }
            });

        }

    }

    /**
     * This is the activate-only path. It validates the phone number, forces quantity "1", price
     * "0" and solfah "0" into the statics, and asks for confirmation before sending.
     */
    public void showActivationDialog()
    {
        final String number = BaqatActivity.phoneNumberInput.getText().toString();


        // When validatePhoneNumber returns "YES", the dialog path runs. ERROR1 to ERROR4 each set
        // a message on the input below, and any other string does nothing.
        String error = BaqatActivity.validatePhoneNumber(number);
        if (error.equals("YES")) {



            // These writes change the shared statics before the dialog opens. Even if the user
            // answers No, the statics keep these values until the next row tap.
            selectedQuantity="1";
            selectedUnitPrice="0";
            solfahRequired="0";
            solfahValue="0";

            new AlertDialog.Builder(BaqatActivity.activity)
                    .setTitle(" تفعيل  - "+selectedBaqahName+" ؟ ")
                    .setMessage("سيتم تفعيل    ("+selectedBaqahName+")  , هل يتم المتابعة ؟ ")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        // This runs only when the user answers Yes. number is final so the
                        // listener can capture it, while the selected statics are read at this
                        // moment.
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Toast.makeText(BaqatActivity.activity, "تفعيل فقط : "+selectedBaqahName, Toast.LENGTH_LONG).show();



                            // commandParams is a comma-separated list of KEY:value pairs. Unused
                            // fields carry "---" or an empty value, and the last three come from
                            // CommandSender's current fields.
                            CommandSender.connection.commandCode = "CMD0000000057";
                            CommandSender.connection.commandParams = "TO_NUMBER:"+number+","+
                                    "PRODUCT_ID:"+selectedProductCode+","+
                                    "PRODUCT_PRICE:"+selectedUnitPrice+","+
                                    "PRODUCT_PROG_NO:"+"---"+","+
                                    "PRODUCT_TELL_NO:"+"---"+","+
                                    "PRODUCT_QUANTITY:"+selectedQuantity+","+
                                    "PRODUCT_GIVE_ME:"+solfahRequired+","+
                                    "PRODUCT_GIVE_ME_VALUE:"+solfahValue+","+
                                    "NOTES:"+"---"+","+
                                    "HAVE_ATT:0,"+
                                    "ATT_VALUE:"+","+
                                    "HAVE_ATT1:0,"+
                                    "ATT_VALUE1:"+","+
                                    "HAVE_ATT2:0,"+
                                    "ATT_VALUE2:"+","+


                                    "ACTIVE_SIM_TYPE_ID:0,"+
                                    "SIM_ID:"+"---"+","+
                                    "FULL_NAME:"+"---"+","+
                                    "BORN_DATE:"+"---"+","+
                                    "BORN_CITY:"+"---"+","+
                                    "BORN_ADDRESS:"+"---"+","+
                                    "IDENTIFIED_TYPE:1,"+
                                    "IDENTIFIED_ID:"+"---"+","+
                                    "ISSUE_DATE:"+"---"+","+
                                    "ISSUE_CITY:"+"---"+","+

                                    "vCurrentMobileType:"+CommandSender.currentMobileType+","+
                                    "vCurrentSimType:"+CommandSender.currentSimType+","+
                                    "vCurrentBaqat:"+CommandSender.currentBaqat;
                            boolean sent= CommandSender.connection.sendCommand(BaqatActivity.rootLayout,CommandSender.connection.commandCode,CommandSender.connection.commandParams,"---","---","---");
                            // A failed send only shows a message through MainActivity.
                            if(!sent)
                            {

                                MainActivity.showMessage("لا يوجد اتصال , يرجى المحاولة مرة اخرى");



                            }
                            // The result is set and the activity finished whether or not sent is
                            // true, so the caller receives RESULT_OK in both cases.
                            BaqatActivity.activity.setResult(Activity.RESULT_OK, new Intent());
                            BaqatActivity.activity.finish();

                        }})
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Answering No only closes the dialog and leaves BaqatActivity open
                            // with the overwritten statics.
                            return;
                        }})
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();





        }
        else {
            if (error.equals("ERROR1")) {
                BaqatActivity.phoneNumberInput.setError(BaqatActivity.activity.getString(R.string.error_field_required));
                BaqatActivity.phoneNumberInput.requestFocus();
            }

            if (error.equals("ERROR2")) {
                BaqatActivity.phoneNumberInput.setError(BaqatActivity.activity.getString(R.string.MobileNumberHent));
                BaqatActivity.phoneNumberInput.requestFocus();
            }
            if (error.equals("ERROR3")) {
                // ERROR3 and ERROR4 show the same invalid-data message.
                BaqatActivity.phoneNumberInput.setError(BaqatActivity.activity.getString(R.string.error_invalid_data));
                BaqatActivity.phoneNumberInput.requestFocus();
            }
            if (error.equals("ERROR4")) {
                BaqatActivity.phoneNumberInput.setError(BaqatActivity.activity.getString(R.string.error_invalid_data));
                BaqatActivity.phoneNumberInput.requestFocus();
            }

        }


    }

    /**
     * Opens ConfirmActivity for the last tapped row, passing the number and the selected statics
     * as extras. The tell number is always "---" and the three vCurrent extras are always "0". If
     * the number is invalid, the input is marked instead.
     */
    public void openConfirmActivity()
    {
        final String number = BaqatActivity.phoneNumberInput.getText().toString();
        String vTempTellNumber="---";




        String error = BaqatActivity.validatePhoneNumber(number);
        if (error.equals("YES")) {
            Intent i = new Intent(BaqatActivity.activity, ConfirmActivity.class);


            i.putExtra("vTempPhoneNumber",number);
            i.putExtra("vTempTellNumber",vTempTellNumber);
            i.putExtra("vBaqahId",selectedBaqahId);
            i.putExtra("vBaqahName",selectedBaqahName);
            i.putExtra("vBaqahUnitPrice",selectedUnitPrice);
            i.putExtra("vBaqahDefalutQuantity",selectedQuantity);
            i.putExtra("vBaqahNeedQuantity",neededQuantity);
            i.putExtra("vBaqahManimumQuantity",minimumQuantity);
            i.putExtra("vBaqahNeedSolfah",solfahRequired);
            i.putExtra("vBaqahSolfahValue",solfahValue);
            i.putExtra("vCurrentMobileType","0");
            i.putExtra("vCurrentSimType","0");
            i.putExtra("vCurrentBaqat","0");



            // The request code is 0, so BaqatActivity receives ConfirmActivity's result.
            BaqatActivity.activity.startActivityForResult(i, 0);



        }
        else {
            if (error.equals("ERROR1")) {
                BaqatActivity.phoneNumberInput.setError(BaqatActivity.activity.getString(R.string.error_field_required));
                BaqatActivity.phoneNumberInput.requestFocus();
            }

            if (error.equals("ERROR2")) {
                BaqatActivity.phoneNumberInput.setError(BaqatActivity.activity.getString(R.string.MobileNumberHent));
                BaqatActivity.phoneNumberInput.requestFocus();
            }
            if (error.equals("ERROR3")) {
                BaqatActivity.phoneNumberInput.setError(BaqatActivity.activity.getString(R.string.error_invalid_data));
                BaqatActivity.phoneNumberInput.requestFocus();
            }
            if (error.equals("ERROR4")) {
                BaqatActivity.phoneNumberInput.setError(BaqatActivity.activity.getString(R.string.error_invalid_data));
                BaqatActivity.phoneNumberInput.requestFocus();
            }

        }


    }

    /**
     * Builds and starts the same intent, with the same extras, as openConfirmActivity. This is the
     * version the a(mode, itemId) callback uses for itemId 0.
     */
    public void openConfirmActivityDefault()
    {
        final String number = BaqatActivity.phoneNumberInput.getText().toString();
        String vTempTellNumber="---";




        String error = BaqatActivity.validatePhoneNumber(number);
        if (error.equals("YES")) {
            Intent i = new Intent(BaqatActivity.activity, ConfirmActivity.class);


            i.putExtra("vTempPhoneNumber",number);
            i.putExtra("vTempTellNumber",vTempTellNumber);
            i.putExtra("vBaqahId",selectedBaqahId);
            i.putExtra("vBaqahName",selectedBaqahName);
            i.putExtra("vBaqahUnitPrice",selectedUnitPrice);
            i.putExtra("vBaqahDefalutQuantity",selectedQuantity);
            i.putExtra("vBaqahNeedQuantity",neededQuantity);
            i.putExtra("vBaqahManimumQuantity",minimumQuantity);
            i.putExtra("vBaqahNeedSolfah",solfahRequired);
            i.putExtra("vBaqahSolfahValue",solfahValue);
            i.putExtra("vCurrentMobileType","0");
            i.putExtra("vCurrentSimType","0");
            i.putExtra("vCurrentBaqat","0");



            BaqatActivity.activity.startActivityForResult(i, 0);



        }
        else {
            if (error.equals("ERROR1")) {
                BaqatActivity.phoneNumberInput.setError(BaqatActivity.activity.getString(R.string.error_field_required));
                BaqatActivity.phoneNumberInput.requestFocus();
            }

            if (error.equals("ERROR2")) {
                BaqatActivity.phoneNumberInput.setError(BaqatActivity.activity.getString(R.string.MobileNumberHent));
                BaqatActivity.phoneNumberInput.requestFocus();
            }
            if (error.equals("ERROR3")) {
                BaqatActivity.phoneNumberInput.setError(BaqatActivity.activity.getString(R.string.error_invalid_data));
                BaqatActivity.phoneNumberInput.requestFocus();
            }
            if (error.equals("ERROR4")) {
                BaqatActivity.phoneNumberInput.setError(BaqatActivity.activity.getString(R.string.error_invalid_data));
                BaqatActivity.phoneNumberInput.requestFocus();
            }

        }


    }

    /**
     * This is the pay-and-activate path. It sets solfahRequired to "1" and adds solfahValue to the
     * selected quantity before asking for confirmation.
     */
    public void showPayAndActivateDialog()
    {
        final String number = BaqatActivity.phoneNumberInput.getText().toString();


        String error = BaqatActivity.validatePhoneNumber(number);
        if (error.equals("YES")) {


            solfahRequired="1";


            // Both values are parsed as int. selectedQuantity "2" plus solfahValue "3" gives 5. A
            // decimal string such as "1.5" throws NumberFormatException before any dialog appears.
            final int newQuantity=Integer.parseInt(selectedQuantity)+Integer.parseInt(solfahValue);

            // The amount shown in the message is unit price times the summed quantity, so price
            // "100" with quantity 5 shows 500. PRODUCT_PRICE below still carries the unit price.
            final int newPay= (Integer.parseInt(selectedUnitPrice)*newQuantity);


            new AlertDialog.Builder(BaqatActivity.activity)
                    .setTitle("تسديد و تفعيل  - "+selectedBaqahName+" ؟ ")
                    .setMessage("سيتم تسديد "+String.valueOf(newPay)+" وتفعيل  ("+selectedBaqahName+") , هل يتم المتابعة ؟ ")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Toast.makeText(BaqatActivity.activity, "تسديد وتفعيل : "+selectedBaqahName, Toast.LENGTH_LONG).show();


                            // Uses the same command code and field layout as showActivationDialog.
                            // Here PRODUCT_QUANTITY carries the summed quantity.
                            CommandSender.connection.commandCode = "CMD0000000057";
                            CommandSender.connection.commandParams = "TO_NUMBER:"+number+","+
                                    "PRODUCT_ID:"+selectedProductCode+","+
                                    "PRODUCT_PRICE:"+selectedUnitPrice+","+
                                    "PRODUCT_PROG_NO:"+"---"+","+
                                    "PRODUCT_TELL_NO:"+"---"+","+
                                    "PRODUCT_QUANTITY:"+String.valueOf(newQuantity)+","+
                                    "PRODUCT_GIVE_ME:"+solfahRequired+","+
                                    "PRODUCT_GIVE_ME_VALUE:"+solfahValue+","+
                                    "NOTES:"+"---"+","+
                                    "HAVE_ATT:0,"+
                                    "ATT_VALUE:"+","+
                                    "HAVE_ATT1:0,"+
                                    "ATT_VALUE1:"+","+
                                    "HAVE_ATT2:0,"+
                                    "ATT_VALUE2:"+","+


                                    "ACTIVE_SIM_TYPE_ID:0,"+
                                    "SIM_ID:"+"---"+","+
                                    "FULL_NAME:"+"---"+","+
                                    "BORN_DATE:"+"---"+","+
                                    "BORN_CITY:"+"---"+","+
                                    "BORN_ADDRESS:"+"---"+","+
                                    "IDENTIFIED_TYPE:1,"+
                                    "IDENTIFIED_ID:"+"---"+","+
                                    "ISSUE_DATE:"+"---"+","+
                                    "ISSUE_CITY:"+"---"+","+

                                    "vCurrentMobileType:"+CommandSender.currentMobileType+","+
                                    "vCurrentSimType:"+CommandSender.currentSimType+","+
                                    "vCurrentBaqat:"+CommandSender.currentBaqat;
                            boolean sent= CommandSender.connection.sendCommand(BaqatActivity.rootLayout,CommandSender.connection.commandCode,CommandSender.connection.commandParams,"---","---","---");
                            // As in the activation dialog, a failed send only shows a message.
                            if(!sent)
                            {

                                MainActivity.showMessage("لا يوجد اتصال , يرجى المحاولة مرة اخرى");



                            }
                            // The result is set and the activity closed even when sending failed.
                            BaqatActivity.activity.setResult(Activity.RESULT_OK, new Intent());
                            BaqatActivity.activity.finish();


                        }})
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            return;
                        }})
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();





        }
        else {
            // This uses the same error-to-message mapping as the other validation sites.
            if (error.equals("ERROR1")) {
                BaqatActivity.phoneNumberInput.setError(BaqatActivity.activity.getString(R.string.error_field_required));
                BaqatActivity.phoneNumberInput.requestFocus();
            }

            if (error.equals("ERROR2")) {
                BaqatActivity.phoneNumberInput.setError(BaqatActivity.activity.getString(R.string.MobileNumberHent));
                BaqatActivity.phoneNumberInput.requestFocus();
            }
            if (error.equals("ERROR3")) {
                BaqatActivity.phoneNumberInput.setError(BaqatActivity.activity.getString(R.string.error_invalid_data));
                BaqatActivity.phoneNumberInput.requestFocus();
            }
            if (error.equals("ERROR4")) {
                BaqatActivity.phoneNumberInput.setError(BaqatActivity.activity.getString(R.string.error_invalid_data));
                BaqatActivity.phoneNumberInput.requestFocus();
            }

        }


    }






}
