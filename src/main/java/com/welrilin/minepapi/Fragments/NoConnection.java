package com.welrilin.minepapi.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.R;

/**
 * Shown in place of the tabs while there is no connection. Retry removes it and checks again.
 */
public class NoConnection extends Fragment {

    Button retry;

    public NoConnection() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_no_connection, container, false);

        retry = view.findViewById(R.id.retry);
        retry.setOnClickListener(v -> FragmentController.restartActivity());

        return view;
    }
}
