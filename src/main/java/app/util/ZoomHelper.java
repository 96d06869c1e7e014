/*
 * Zooms an image view onto the question's stored zoom point. The view is hidden while the zoom is
 * set and shown again afterward.
 */
package app.util;

import android.view.View;

import com.pribevel.customViews.ZoomImageView;
import com.pribevel.db.models.QuestionModel;

public class ZoomHelper {

	public static void zoomToPoint(ZoomImageView zoomImage, QuestionModel q,
			float zoomLevel,
			int zoomImageMax, final boolean isAnimated) {
		zoomImage.setVisibility(View.GONE);
		zoomImage.setMaxZoom(10f);
		// The target is the centre of the stored square. With x 300, size 200 and zoomImageMax
		// 600, x becomes 400, then 400 × 600 / 1200 = 200.
		float xPoint = q.getZoomPoint().getX() + q.getZoomPoint().getImageSize() / 2.0f;
		float yPoint = q.getZoomPoint().getY() + q.getZoomPoint().getImageSize() / 2.0f;
		// Zoom points are given for a 1200px image; scale them to the actual size
		xPoint = xPoint * zoomImageMax / 1200;
		yPoint = yPoint * zoomImageMax / 1200;
		if (isAnimated) {
			zoomImage.animateZoom(zoomLevel, xPoint, yPoint, true);
		} else {
			zoomImage.setZoom(zoomLevel, xPoint, yPoint);
		}
		zoomImage.setVisibility(View.VISIBLE);
	}

}
