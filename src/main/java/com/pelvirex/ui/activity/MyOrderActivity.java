/*
 * Shows the user's invoices as a table built in code. InvoicesViewModel publishes Response values
 * on a LiveData that processInvoiceResponse observes: Progress drives the swipe-refresh spinner,
 * Failure shows a toast and Success rebuilds the table through updateUi. A load is started by
 * loadInvoices in onResume and on pull-to-refresh, and the returned Disposable is kept so that
 * onPause can dispose it. initView must run before onResume, because it creates the view model and
 * registers the observer.
 */
package com.pelvirex.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvirex.R;
import com.pelvirex.data.model.Response;
import com.pelvirex.ui.adapter.InvoiceAdapter;
import com.pelvirex.ui.model.InvoiceItem;
import com.pelvirex.util.DateUtils;
import com.pelvirex.vm.InvoicesViewModel;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

public class MyOrderActivity extends AppCompatActivity implements Observer<Response<List<InvoiceItem>>>, SwipeRefreshLayout.OnRefreshListener {
    private Toolbar mToolbar;
    private InvoiceAdapter adapter;
    private TableLayout mTableLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private InvoicesViewModel invoicesViewModel;
    /**
     * Handle of the current load; null before the first onResume, disposed in onPause and replaced
     * on each refresh.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initToolbar();
        initView();
        // setUpTable assigns mTableLayout, which updateUi needs; LiveData delivers values only to
        // a started owner, so nothing reaches updateUi before onCreate has finished.
        setUpTable();
    }

    private void setUpTable() {
        mTableLayout = findViewById(R.id.tableInvoices);
        // Stretching all columns makes the six cells of each row share the full table width.
        mTableLayout.setStretchAllColumns(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a load only when there is no live subscription, for example on the first resume
        // or after onPause disposed the previous one.
        if (disposable == null || disposable.isDisposed()) {
            disposable = invoicesViewModel.loadInvoices();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Disposes the pending load so its result is dropped while the screen is paused; the next
        // onResume then starts a new one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onChanged(@Nullable Response<List<InvoiceItem>> invoiceResponse) {

    }

    @Override
    public void onRefresh() {
        // The old Disposable is handed to the view model's removeSubscription before the field is
        // replaced by the new load.
        invoicesViewModel.removeSubscription(disposable);
        disposable = invoicesViewModel.loadInvoices();
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(" ");

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mToolbar.setTitle("My Order");
            mToolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        }
    }

    private void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        // ViewModelProviders returns the same view model instance to this activity across
        // configuration changes, and the observer is tied to this activity's lifecycle.
        invoicesViewModel = ViewModelProviders.of(MyOrderActivity.this).get(InvoicesViewModel.class);
        invoicesViewModel.getOutput().observe(this, this::processInvoiceResponse);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void processInvoiceResponse(Response<List<InvoiceItem>> listResponse) {
        // Dispatches on the concrete Response subtype; null or any other subtype is ignored.
        if (listResponse instanceof Response.Progress) {
            processProgress(((Response.Progress<List<InvoiceItem>>) listResponse).getLoading());
        } else if (listResponse instanceof Response.Failure) {
            processFailure(((Response.Failure<List<InvoiceItem>>) listResponse).getError());
        } else if (listResponse instanceof Response.Success) {
            processInvoiceSuccess(((Response.Success<List<InvoiceItem>>) listResponse).getData());
        }
    }

    private void processFailure(Throwable error) {
        // An IOException is treated as being offline and shows the offline text; any other error
        // shows its own message for longer.
        if (error instanceof IOException) {
            Toast.makeText(this, getString(R.string.offline_msg), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void processInvoiceSuccess(List<InvoiceItem> data) {
        // A null or empty list never calls updateUi, so the table that is already shown is not
        // cleared.
        if (data != null && !data.isEmpty()) {
            try {
                updateUi(data);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the whole table. It removes all rows, then runs i from -1 to size - 1: i = -1
     * builds the bold header row, and each later i builds the row for invoiceItems.get(i). Each
     * row has six cells in the order id, net price, discount, discount price, date and status,
     * with the date and status cells wrapped in vertical LinearLayouts. After every data row, a
     * one-pixel grey row is added as a divider, so two invoices give header, row, line, row, line.
     */
    public void updateUi(List<InvoiceItem> invoiceItems) throws ParseException {
        // Row -1 is the header row
        int i = -1;
        // Stays null on the header pass and is read only when i > -1.
        InvoiceItem invoice = null;
        int rows = invoiceItems.size();

        // Clearing first makes each success replace the table instead of adding rows below the old
        // ones.
        mTableLayout.removeAllViews();
        for (; i < rows; i++) {

            if (i > -1) {
                invoice = invoiceItems.get(i);
            } else {
                TextView tv2 = new TextView(this);
                tv2.setText("");
            }

            TextView id = new TextView(this);
            id.setLayoutParams(new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            id.setGravity(Gravity.CENTER);
            id.setPadding(5, 15, 0, 15);

            if (i == -1) {
                id.setTypeface(null, Typeface.BOLD);
                id.setText("Inv.#");
                id.setBackgroundColor(Color.parseColor("#f0f0f0"));
                // COMPLEX_UNIT_PX sets the size in raw pixels, so the text does not scale with the
                // user's font size setting.
                id.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
            } else {
                id.setBackgroundColor(Color.parseColor("#f8f8f8"));
                id.setText(String.valueOf(invoice.getItem().getId()));
                id.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
            }

            TextView netPrice = new TextView(this);

            if (i == -1) {
                netPrice.setLayoutParams(new TableRow.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                netPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
            } else {
                netPrice.setLayoutParams(new TableRow.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                netPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
            }

            netPrice.setGravity(Gravity.CENTER);
            netPrice.setPadding(5, 15, 0, 15);
            if (i == -1) {
                netPrice.setTypeface(null, Typeface.BOLD);
                netPrice.setText("Net Price");
                netPrice.setBackgroundColor(Color.parseColor("#f7f7f7"));

            } else {
                netPrice.setBackgroundColor(Color.parseColor("#ffffff"));
                netPrice.setTextColor(Color.parseColor("#000000"));
                netPrice.setText(invoice.getItem().getNetPrice());
            }

            TextView discount = new TextView(this);
            if (i == -1) {
                discount.setLayoutParams(new TableRow.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                discount.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
            } else {
                discount.setLayoutParams(new TableRow.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                discount.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);

            }
            discount.setGravity(Gravity.CENTER);
            discount.setPadding(5, 15, 0, 15);
            if (i == -1) {
                discount.setTypeface(null, Typeface.BOLD);
                discount.setText("Discount %");
                discount.setBackgroundColor(Color.parseColor("#f7f7f7"));
            } else {
                discount.setBackgroundColor(Color.parseColor("#ffffff"));
                discount.setTextColor(Color.parseColor("#000000"));
                discount.setText(invoice.getItem().getDiscount());
            }

            TextView discountPrice = new TextView(this);
            if (i == -1) {
                discountPrice.setLayoutParams(new TableRow.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                discountPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
            } else {
                discountPrice.setLayoutParams(new TableRow.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                discountPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);

            }
            discountPrice.setGravity(Gravity.CENTER);
            discountPrice.setPadding(5, 15, 0, 15);
            if (i == -1) {
                discountPrice.setTypeface(null, Typeface.BOLD);
                discountPrice.setText("Discount Price");
                discountPrice.setBackgroundColor(Color.parseColor("#f7f7f7"));
            } else {
                discountPrice.setBackgroundColor(Color.parseColor("#ffffff"));
                discountPrice.setTextColor(Color.parseColor("#000000"));
                discountPrice.setText(invoice.getItem().getDiscountPrice());
            }

            LinearLayout dateLayout = new LinearLayout(this);
            dateLayout.setOrientation(LinearLayout.VERTICAL);
            dateLayout.setPadding(0, 10, 0, 10);
            dateLayout.setBackgroundColor(Color.parseColor("#f8f8f8"));

            TextView orderDate = new TextView(this);

            if (i == -1) {
                orderDate.setLayoutParams(new TableRow.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                orderDate.setPadding(5, 5, 0, 5);
                orderDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
            } else {
                orderDate.setLayoutParams(new TableRow.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                orderDate.setPadding(5, 0, 0, 5);
                orderDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
            }

            orderDate.setGravity(Gravity.CENTER_HORIZONTAL);
            if (i == -1) {
                orderDate.setTypeface(null, Typeface.BOLD);
                orderDate.setText("Order Date");
                orderDate.setBackgroundColor(Color.parseColor("#f0f0f0"));
            } else {
                orderDate.setBackgroundColor(Color.parseColor("#f8f8f8"));
                orderDate.setTextColor(Color.parseColor("#000000"));
                orderDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
                // If the formatted date is empty, the cell is left without text.
                String formattedDate = DateUtils.formattedDate(invoice.getItem().getCreatedAt());
                if (!TextUtils.isEmpty(formattedDate)) {
                    orderDate.setText(formattedDate);
                }
            }
            dateLayout.addView(orderDate);

            LinearLayout statusLayout = new LinearLayout(this);
            statusLayout.setOrientation(LinearLayout.VERTICAL);
            statusLayout.setGravity(Gravity.END);
            statusLayout.setPadding(0, 10, 0, 10);
            statusLayout.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            TextView status = new TextView(this);

            if (i == -1) {
                status.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                status.setPadding(5, 5, 1, 5);
                statusLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));
            } else {
                status.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                status.setPadding(5, 0, 1, 5);
                statusLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            status.setGravity(Gravity.CENTER);
            if (i == -1) {
                status.setTypeface(null, Typeface.BOLD);
                status.setText("Status");
                status.setBackgroundColor(Color.parseColor("#f7f7f7"));
                status.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
            } else {
                status.setBackgroundColor(Color.parseColor("#ffffff"));
                status.setTextColor(Color.parseColor("#000000"));
                // Status 2 shows as cancelled, 1 as paid, and any other value as pending.
                if (invoice.getItem().getStatus() == 2) {
                    status.setText("Order Cancelled");
                } else if (invoice.getItem().getStatus() == 1) {
                    status.setText("Paid");
                } else {
                    status.setText("Pending");
                }
                status.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
            }

            statusLayout.addView(status);

            TableRow tr = new TableRow(this);
            // Row ids come out as 0 for the header and 1 to n for the data rows.
            tr.setId(i + 1);
            TableLayout.LayoutParams trParams = new TableLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            trParams.setMargins(0, 0, 0, 0);
            tr.setPadding(0, 0, 0, 0);
            tr.setLayoutParams(trParams);

            tr.addView(id);
            tr.addView(netPrice);
            tr.addView(discount);
            tr.addView(discountPrice);
            tr.addView(dateLayout);
            tr.addView(statusLayout);

            if (i > -1) {
                tr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        TableRow tr = (TableRow) v;
                    }
                });
            }
            // The divider below is added only after data rows, so the header has no line under it.
            mTableLayout.addView(tr, trParams);
            if (i > -1) {
                TableRow tbLine = new TableRow(this);
                TableLayout.LayoutParams trParamsLine = new TableLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                trParamsLine.setMargins(0, 0, 0, 0);
                tbLine.setLayoutParams(trParamsLine);

                TextView txtViewline = new TextView(this);
                TableRow.LayoutParams txtParamsLine = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A span of 6 lets the single divider cell cover all six columns of a data row.
                txtParamsLine.span = 6;
                txtViewline.setLayoutParams(txtParamsLine);
                txtViewline.setBackgroundColor(Color.parseColor("#d9d9d9"));
                // The height of 1 is in pixels, so the divider is one pixel thick on every screen
                // density.
                txtViewline.setHeight(1);


                tbLine.addView(txtViewline);
                mTableLayout.addView(tbLine, trParamsLine);
            }
        }
    }

    /**
     * Mirrors the loading flag onto the swipe-refresh indicator, so the same spinner shows for
     * loads started in onResume and for pull-to-refresh.
     */
    private void processProgress(boolean loading) {
        if (loading) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

}
