/*
 * Displays a linked document. The view is a CompatWebview built in code; once it exists, the
 * fragment takes the title from the name argument and loads the link argument into it.
 */
package fr.zenberel.modules.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.zenberel.modules.common.AbstractModuleFragment;

/**
 * Shows the document at its link argument in a web view, titled with its name argument.
 */
public class PdfFragment extends AbstractModuleFragment {

    public static final String NAME_ARG = "pdfName";
    public static final String LINK_ARG = "pdfLink";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onViewCreated casts the view back to CompatWebview, so this method must keep returning
        // one.
        return new CompatWebview(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when the fragment was created without an arguments bundle, so
        // the creator must supply NAME_ARG and LINK_ARG.
        topBarConfig.setTitle(requireArguments().getString(NAME_ARG));
        requestNavigationBarsUpdate();
        ((CompatWebview) view).loadUrl(requireArguments().getString(LINK_ARG));
    }
}
