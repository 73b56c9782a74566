package com.telrebex.android.core.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrebex.application.toolkit.ui.MessageBox;
import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.platform.IMessageBox;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;

/**
 * Implements message dialog boxes on Android.
 */
public class MessageBoxImpl implements IMessageBox {
    /**
     * Icon resource ID for an information message.
     */
    private static final int ICON_RESOURCE_INFO      = android.R.drawable.ic_dialog_info;
    /**
     * Icon resource ID for a warning message.
     */
    private static final int ICON_RESOURCE_WARNING   = android.R.drawable.ic_dialog_alert;
    /**
     * Icon resource ID for an error message.
     */
    private static final int ICON_RESOURCE_ERROR     = android.R.drawable.ic_dialog_alert;
    /**
     * Icon resource ID for an ask message.
     */
    private static final int ICON_RESOURCE_ASK       = -1;
    /**
     * Reference to the message box displayed by this platform specific UI component.
     */
    private MessageBox m_messageBox;
    /**
     * Reference to the Android dialog used to display the message box.
     */
    private AlertDialog m_dialog;
    /**
     * Whether a dialog is queued in the background task and not yet shown.
     */
    private boolean m_dialogPending;

    /**
     * Constructor.
     * 
     * @param box the {@link MessageBox} that will display this dialog box.
     */
    public MessageBoxImpl(MessageBox box) {
        m_messageBox = box;
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean error(String text, VisualStyle style) {
        // The short forms show no icon, a fixed English title and a single OK button.
        return showDialog(0, "Error", text, null, -1, "OK", null);
    }

    @Override
    public boolean error(boolean showIcon, String title, String text, String okText, String cancelText,
            VisualStyle style) {
        return showDialog(showIcon ? ICON_RESOURCE_ERROR : 0, title, text, null, -1, okText, cancelText);
    }

    @Override
    public boolean info(String text, VisualStyle style) {
        return showDialog(0, "Info", text, null, -1, "OK", null);
    }

    @Override
    public boolean info(boolean showIcon, String title, String text, String okText, String cancelText,
            VisualStyle style) {
        return showDialog(showIcon ? ICON_RESOURCE_INFO : 0, title, text, null, -1, okText, cancelText);
    }

    @Override
    public boolean warning(String text, VisualStyle style) {
        return showDialog(0, "Warning", text, null, -1, "OK", null);
    }

    @Override
    public boolean warning(boolean showIcon, String title, String text, String okText, String cancelText,
            VisualStyle style) {
        return showDialog(showIcon ? ICON_RESOURCE_WARNING : 0, title, text, null, -1, okText, cancelText);
    }

    @Override
    public boolean dismiss() {
        boolean dismissed = false;
        // The first argument to onDismissed is 1 only here; every user action passes 0. The index
        // -1 matches what the negative button reports.
        if (m_dialog != null && m_dialog.isShowing()) {
            m_dialog.dismiss();
            m_messageBox.onDismissed(1, -1, null);
            dismissed = true;
        }
        return dismissed;
    }

    /**
     * Answers the calling {@link Activity} context in which to render the {@link AlertDialog}.
     * 
     * @return the current {@link Activity}.
     */
    private Activity getContext() {
        // Resolved on each call, so views and dialogs bind to whichever activity is current when
        // they are built.
        return ((ApplicationUI) m_messageBox.getApplication().getUI()).getCurrentActivity();
    }

    /**
     * Displays the alert dialog once no activity start or finish is pending.
     * 
     * @param iconResource the icon resource ID (or negative if no icon).
     * @param title the dialog title, or <code>null</code>.
     * @param msg the contents of the alert.
     * @param list the choices to offer, or <code>null</code>.
     * @param defaultIndex the choice reported when the dialog is cancelled.
     * @param okText the positive button text, or <code>null</code> for no button.
     * @param cancelText the negative button text, or <code>null</code> for no button.
     * @return <code>true</code> if the dialog is going to be shown, <code>false</code> if one is already showing.
     */
    private boolean showDialog(final int iconResource, final String title, final String msg, final List list,
            final int defaultIndex, final String okText, final String cancelText) {
        boolean dialogShown = false;
        // m_dialog is assigned only in onPostExecute, so a dialog still waiting in the background
        // task is tracked by m_dialogPending.
        if (!m_dialogPending && (m_dialog == null || !m_dialog.isShowing())) {
            // true means the dialog is queued; it appears only after the wait below ends.
            dialogShown = true;
            m_dialogPending = true;
            new AsyncTask<Void, Void, Void>() {

                /*
                 * (non-Javadoc)
                 * @see android.os.AsyncTask#doInBackground(Params[])
                 */
                @Override
                protected Void doInBackground(Void... params) {
                    ApplicationUI applicationUI = (ApplicationUI) m_messageBox.getApplication().getUI();
                    // Runs off the UI thread and polls every 250 ms until no activity start is
                    // pending and the current activity is not finishing, so the dialog is not
                    // bound to a closing window. There is no time limit.
                    while (applicationUI.isActivityStartInProgress()
                            || (applicationUI.getCurrentActivity() != null && applicationUI.getCurrentActivity()
                                    .isFinishing())) {
                        // An interrupt is swallowed and polling continues.
                        try {
                            Thread.sleep(250);
                        } catch (InterruptedException e) {
                            // Ignore
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // onPostExecute runs on the UI thread, where dialogs must be built and shown.
                    m_dialogPending = false;
                    Activity activity = getContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // ICON_RESOURCE_ASK is -1, so ask dialogs skip setIcon, while the 0 passed for
                    // showIcon false still reaches it.
                    if (iconResource >= 0) {
                        builder.setIcon(iconResource);
                    }
                    if (title != null) {
                        builder.setTitle(title);
                    }
                    if (list != null) {
                        // With the ask icon value, the message is not shown at all, because the
                        // items take the message area.
                        if (msg != null && iconResource != ICON_RESOURCE_ASK) {
                            // The items take the message area, so the message goes into a custom title.
                            View customTitleView = getCustomTitleView(msg);
                            builder.setCustomTitle(customTitleView);
                        }
                        // which is the list position and is passed straight on as the chosen
                        // index.
                        builder.setItems(list.toArray(), new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // dismiss, unlike cancel, does not fire the cancel listener, so
                                // each click reports exactly once.
                                dialog.dismiss();
                                m_messageBox.onDismissed(0, which, null);
                            }
                        });
                    } else if (msg != null) {
                        builder.setMessage(msg);
                    }
                    if (okText != null) {
                        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The positive button reports index 0; the negative button below
                                // reports -1.
                                m_messageBox.onDismissed(0, 0, null);
                            }
                        });
                    }
                    if (cancelText != null) {
                        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                m_messageBox.onDismissed(0, -1, null);
                            }
                        });
                    }
                    // Back key or touch-outside cancels and reports defaultIndex, which is -1 from
                    // every caller without a list.
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        public void onCancel(DialogInterface dialog) {
                            m_messageBox.onDismissed(0, defaultIndex, null);
                        }
                    });
                    m_dialog = builder.create();
                    // Only a ScreenActivity is told about the dialog.
                    if (activity instanceof ScreenActivity) {
                        ((ScreenActivity) activity).setCurrentDialog(m_dialog);
                    }
                    m_dialog.show();
                }
            }.execute((Void[]) null);
        }
        return dialogShown;
    }

    /**
     * Creates a custom title view showing the message text.
     * 
     * @param msg the message text.
     * @return a custom title view.
     */
    private View getCustomTitleView(String msg) {
        LinearLayout customTitleView = new LinearLayout(getContext());
        customTitleView.setOrientation(LinearLayout.HORIZONTAL);
        customTitleView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins and the paddings below are raw pixels, not density-independent units.
        layoutParams.setMargins(10, 6, 10, 9);
        customTitleView.setLayoutParams(layoutParams);

        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.TOP;
        imageView.setLayoutParams(imageParams);
        imageView.setPadding(0, 6, 10, 0);
        imageView.setImageResource(android.R.drawable.ic_dialog_info);

        TextView textView = new TextView(getContext(), null, android.R.attr.textAppearanceLarge);
        textView.setPadding(10, 6, 10, 6);
        // Multi-line, so long messages wrap inside the title.
        textView.setSingleLine(false);
        textView.setText(msg);

        customTitleView.addView(textView);

        return customTitleView;
    }

    @Override
    public boolean isShowing() {
        return m_dialog != null && m_dialog.isShowing();
    }

    @Override
    public boolean ask(String text, VisualStyle style) {
        // No title; OK reports 0 and Cancel reports -1.
        return showDialog(0, null, text, null, -1, "OK", "Cancel");
    }

    @Override
    public boolean ask(boolean showIcon, String title, String msg, List list, int defaultIndex, VisualStyle style) {
        // No buttons, so the choice comes from an item click or a cancel.
        return showDialog(showIcon ? ICON_RESOURCE_ASK : 0, title, msg, list, defaultIndex, null, null);
    }

    @Override
    public boolean ask(boolean showIcon, String title, String msg, String okText, String cancelText,
            VisualStyle style) {
        return showDialog(showIcon ? ICON_RESOURCE_ASK : 0, title, msg, null, -1, okText, cancelText);
    }

    @Override
    public boolean ask(boolean showIcon, String title, String msg, List list, int defaultIndex, String okText,
            String cancelText, VisualStyle style) {
        return showDialog(showIcon ? ICON_RESOURCE_ASK : 0, title, msg, list, defaultIndex, okText, cancelText);
    }
}
