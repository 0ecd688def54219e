/*
 * Viewer page built from arguments: newInstance packs path, title, caption, info flag and display
 * option into a Bundle. onCreateView unpacks them, decodes the asset through ImageUtils into the
 * ImageViewTouch, and wires tap and long press to the owning activity. getActivity() is cast to
 * Gallery44722_Content, so the page works only inside that screen.
 */
package com.mivorio.dev405395.app385628;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * One page of the photo viewer: the photo in an ImageViewTouch, with its title and caption below
 * it. A tap on the photo shows or hides the info of every page; a long press sets it as the
 * wallpaper.
 */
public final class PhotoViewerFragment extends Fragment
{
    /**
     * displayOption values: DISPLAY_FIT shows the whole photo inside the screen; DISPLAY_FILL fills
     * the screen with it, cropping what does not fit.
     */
    static final int DISPLAY_FIT = 0;
    static final int DISPLAY_FILL = 1;

    /**
     * Set in onCreateView and null before it, so showInfo does nothing until the view exists.
     */
    private View info;

    /**
     * Values travel as arguments rather than fields, so a fragment the system recreates keeps
     * them.
     */
    static PhotoViewerFragment newInstance (String path,
                                            String title,
                                            String caption,
                                            boolean infoVisible,
                                            int displayOption)
    {
        PhotoViewerFragment fragment = new PhotoViewerFragment ();
        Bundle args = new Bundle ();

        args.putString ("path", path);
        args.putString ("title", title);
        args.putString ("caption", caption);
        args.putBoolean ("infoVisible", infoVisible);
        args.putInt ("displayOption", displayOption);
        fragment.setArguments (args);
        return fragment;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final Gallery44722_Content content = (Gallery44722_Content) getActivity ();
        final Bundle args = getArguments ();
        View view = inflater.inflate (R.layout.photo_viewer, container, false);
        ImageViewTouch photo = (ImageViewTouch) view.findViewById (R.id.photo);

        ((TextView) view.findViewById (R.id.title)).setText (args.getString ("title"));
        ((TextView) view.findViewById (R.id.caption)).setText (args.getString ("caption"));
        this.info = view.findViewById (R.id.info);
        // Applies the info state the pager passed in before the view is shown.
        showInfo (args.getBoolean ("infoVisible"));

        try
        {
            // The path is relative to the app's assets folder.
            InputStream stream = content.getAssets ().open (args.getString ("path"));

            // Only DISPLAY_FILL turns fill on; every other value, DISPLAY_FIT included, fits the
            // photo.
            photo.setImage (ImageUtils.decodeSampledBitmap (stream),
                            args.getInt ("displayOption") == DISPLAY_FILL);
            stream.close ();
        }
        catch (IOException e)
        {
            // A missing or unreadable asset is only logged; the page still shows its title and
            // caption, with no photo.
            Log.w ("PhotoViewerFragment", "Cannot read " + args.getString ("path") + ": " + e);
        }

        photo.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                // Goes through the activity, so every live page changes together, not just this
                // one.
                content.toggleInfo ();
            }
        });
        photo.setOnLongClickListener (new View.OnLongClickListener ()
        {
            @Override
            public boolean onLongClick (View v)
            {
                // The same asset path the photo was loaded from.
                content.setWallpaper (args.getString ("path"));
                return true;
            }
        });
        return view;
    }

    final void showInfo (boolean visible)
    {
        // Guards calls made before this page has a view.
        if (this.info != null)
        {
            this.info.setVisibility (visible ? View.VISIBLE : View.GONE);
        }
    }
}
