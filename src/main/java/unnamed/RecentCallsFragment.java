/*
 * Lists recent calls and lets the user call back, open the dialer or wipe the log. onCreateView
 * starts LoadCallLogsTask, which reads entries through CallLogReader off the UI thread into
 * callLogs and then attaches a CallLogAdapter. The item click reads that same callLogs list to
 * find the number to call. The floating button opens the dialer, and the delete icon asks for
 * confirmation before removing all call log rows, provided WRITE_CALL_LOG is granted.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;

import connect.locationtracker.phonenumberlookup.R;

import java.util.ArrayList;

public class RecentCallsFragment extends Fragment {

    /**
     * Replaced, not filled, by the loading task; the adapter and the item click both read the list
     * it ends with.
     */
    private ArrayList<CallLogEntry> callLogs = new ArrayList<>();
    private ProgressDialog progressDialog;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recent, container, false);



        progressDialog = new ProgressDialog(getActivity());
        // onPostExecute runs on the UI thread only after onCreateView has returned, so
        // recyclerView is assigned below before showCallLogs uses it. The "" argument is not read
        // by loadCallLogs.
        new LoadCallLogsTask().execute(new String[]{""});

        recyclerView = (RecyclerView) v.findViewById(R.id.fav_list);
        setupItemClick();


        FloatingActionButton floatingActionButton = (FloatingActionButton) v
                .findViewById(R.id.dial_button);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with no number, so it needs no call
                // permission.
                Intent dialer = new Intent(Intent.ACTION_DIAL);
                startActivity(dialer);

            }
        });
        ImageView clearLogButton = (ImageView) v.findViewById(R.id.delete_log);
            clearLogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                    alertDialog.setTitle("Clear Log");
                    alertDialog.setMessage("Do you want to clear Log ??");
                    alertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALL_LOG)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // Nothing is deleted without permission to write the call log.
                                return;
                            }
                            // A null selection deletes every row under CallLog.Calls.CONTENT_URI.
                            getActivity().getContentResolver().delete(CallLog.Calls.CONTENT_URI, null, null);
                            Toast.makeText(getActivity(), "call log deleted", Toast.LENGTH_LONG).show();
                        }
                    });
                    alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    alertDialog.show();
                }
            });
        return v;
    }

    private void setupItemClick() {
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onItemClick(View view, int position) {
                        // ACTION_CALL places the call directly, so without CALL_PHONE granted
                        // the permission is asked for instead and the row can be tapped again.
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Request code 1 goes to requestPermissions; the call is not retried
                            // after the user answers.
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                            return;
                        }
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        // position indexes callLogs in the order the adapter shows, since both use
                        // the list the task loaded.
                        String number = callLogs.get(position).getNumber();
                        callIntent.setData(Uri.parse("tel:" + number));
                        startActivity(callIntent);

                    }
                }
        ));
    }

    class LoadCallLogsTask extends AsyncTask {

        // Taken on the UI thread when the task is made: off it, getActivity() is null once the
        // screen is left or rotated.
        private final Context context = getActivity().getApplicationContext();

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts, so the dialog is up for the
            // whole load.
            progressDialog.show();
            progressDialog.setMessage("Loading....");
        }

        @Override
        protected void onPostExecute(Object result) {
            showCallLogs((String) result);
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            updateProgress((Void[]) values);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadCallLogs((String[]) params);
        }

        protected String loadCallLogs(String... args) {
            // Runs on a worker thread. The field is reassigned here and read by showCallLogs on
            // the UI thread, which AsyncTask runs only after doInBackground returns.
            callLogs = CallLogReader.readCallLogs(context);
            // This null reaches showCallLogs as its message argument, which it does not read.
            return null;
        }

        protected void showCallLogs(String message) {
            progressDialog.dismiss();
            // The layout manager and adapter are set only now, once the data is in, so the list
            // stays empty until then.
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(llm);
            CallLogAdapter adapter = new CallLogAdapter(callLogs, getActivity());
            recyclerView.setAdapter(adapter);
        }

        protected void updateProgress(Void... args) {
        }

    }

}
