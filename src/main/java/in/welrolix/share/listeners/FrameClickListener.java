/*
 * Callbacks for frame items: click and add-image events each come in three overloads, keyed by a
 * FrameModel, a Frames row, or a list position.
 */
package in.welrolix.share.listeners;

import in.welrolix.share.database.Frames;
import in.welrolix.share.model.FrameModel;

public interface FrameClickListener {
    public void onFrameClick( FrameModel item  );
    public void onFrameClick( Frames item  );
    public void onFrameClick(int position );
    public void onFrameAddImageClick( FrameModel item  );
    public void onFrameAddImageClick( Frames item  );
    public void onFrameAddImageClick(int position );
    public void onFrameImageLoaded(int position );
    public void onFrameHashTagClick(String hashtag);
}
