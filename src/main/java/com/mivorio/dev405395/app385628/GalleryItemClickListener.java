/*
 * Opens the full-screen viewer for a tapped grid cell: it resolves the Gallery44722_Content
 * activity by name and starts it from the gallery, passing the cell's position.
 */
package com.mivorio.dev405395.app385628;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener
{
    final Gallery44722 gallery;
    
    GalleryItemClickListener (Gallery44722 gallery)
    {
        this.gallery = gallery;
    }

    @Override
    public final void onItemClick (AdapterView parent,
                                   View view,
                                   int position,
                                   long id)
    {
        try
        {
            // Resolved by name at run time; if the class is absent, the ClassNotFoundException is
            // swallowed and the tap does nothing.
            Class content = Class.forName ("com.mivorio.dev405395.app385628.Gallery44722_Content");
            Intent launchContent = new Intent (gallery, content);

            // Activities above an existing viewer instance in the task are cleared instead of
            // being stacked under a new one.
            launchContent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The extra index_position carries the grid position, so the first cell sends 0.
            launchContent.putExtra ("index_position", position);
            gallery.startActivity (launchContent);
        }
        catch (ClassNotFoundException ignored)
        {

        }
    }
}
