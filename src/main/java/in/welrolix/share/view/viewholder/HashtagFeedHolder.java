/*
 * Fills a feed card with a frame's image, its remix counter and up to three tappable hashtags, and
 * sends taps to a FrameClickListener. There are two bind paths: one takes a FrameModel and reports
 * taps with the model, the other takes a Frames that may be null and reports the adapter position.
 * Both paths register the holder as the image view's load listener, so a finished load comes back
 * through onImageLoadFinished as a position. Tapping the card shows the remix count plus one and
 * swaps the add icon before the listener is called; the frame's own stored count is left
 * unchanged.
 */
package in.welrolix.share.view.viewholder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import in.welrolix.share.R;
import in.welrolix.share.database.Frames;
import in.welrolix.share.databinding.ItemHashtagFeedBinding;
import in.welrolix.share.helper.Utils;
import in.welrolix.share.listeners.FrameClickListener;
import in.welrolix.share.listeners.ImageLoadListener;
import in.welrolix.share.model.FrameModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HashtagFeedHolder extends RecyclerView.ViewHolder implements ImageLoadListener {
	/**
	 * Every click handler and span made in onBind reads this field at tap time. Replacing it
	 * through the setter therefore also changes where taps on already bound rows go.
	 */
	public FrameClickListener frameClicklistener;
	public ItemHashtagFeedBinding binding;
	/**
	 * Built once per holder in the constructor from the row's context; it is final and never
	 * reassigned.
	 */
	public final RequestManager glide;

	public final FrameClickListener getFrameClicklistener() {
		return this.frameClicklistener;
	}

	public final void setFrameClicklistener(FrameClickListener frameClicklistener) {
		this.frameClicklistener = frameClicklistener;
	}

	public final RequestManager getGlide() {
		return this.glide;
	}

	/**
	 * Binds a FrameModel in this order: the counter, the image, the hashtags, then two click
	 * handlers. Holders are reused for other rows, so each hashtag branch sets both the visibility
	 * and the text. That way nothing from an earlier frame stays on screen.
	 */
	public final void onBind(final FrameModel frame) {

		//binding list count of frame
		if (frame.getRemixCount() == null) {
			// A null remix count shows an empty counter rather than zero.
			TextView textFrameCount = this.binding.layoutAddImage.textFrameCount;
			textFrameCount.setText("");
		} else {
			TextView textFrameCount = this.binding.layoutAddImage.textFrameCount;
			StringBuilder builder = (new StringBuilder()).append("");
			Integer remixCount = frame.getRemixCount();
			if (remixCount != null) {
				int count = remixCount;
				// The number on screen comes from Utils.getFormattedAppreciationText; the
				// empty-string prefix in the builder adds nothing.
				textFrameCount.setText(builder.append(Utils.INSTANCE.getFormattedAppreciationText(count)).toString());
			} else {
				Intrinsics.throwNpe();
				throw null;
			}
		}

		//binding post list data
		binding.layoutFeedImage.imageFeed.setImageLoadListener(this);
		// The second URL is the host name joined directly to the image path, with no separator
		// added between them.
		binding.layoutFeedImage.imageFeed.setImageUrl(frame.getThumbUrl(),
				frame.getHostname() + frame.getImagePath(), frame.getThumb());


		// The tag count decides the label. No tags hides the hashtag row, one or two tags are all
		// shown, and more than two shows only the first three.
		ArrayList<String> tags = frame.getTags();

		if (tags == null || tags.size() <= 0) {
			binding.layoutHashtag.llHashtag.setVisibility(View.GONE);
			TextView textHashtag = binding.layoutHashtag.textHashtag;
			Intrinsics.checkNotNullExpressionValue(textHashtag, "binding.layoutHashtag.textHashtag");
			textHashtag.setText("");

		} else if (tags.size() > 2) {
			binding.layoutHashtag.llHashtag.setVisibility(View.VISIBLE);

			AppCompatTextView textHashtag = binding.layoutHashtag.textHashtag;
			Intrinsics.checkNotNullExpressionValue(textHashtag, "binding.layoutHashtag.textHashtag");

			// Example: tags [a, b, c, d] render as "#a  #b  #c", and d is not shown.
			makeStringSpannable(getTagName(0, tags), getTagName(1, tags), getTagName(2, tags), textHashtag, ContextCompat.getColor(binding.layoutHashtag.textHashtag.getContext(), R.color.colorPrimary));
		} else {
			// Reaching this point means the list holds one or two entries, so this test splits
			// exactly one tag from exactly two.
			if ((frame.getTags() != null ? frame.getTags().size() : null) <= 1) {
				binding.layoutHashtag.llHashtag.setVisibility(View.VISIBLE);
				String firstTag = getTagName(0, tags);
				AppCompatTextView textHashtag = binding.layoutHashtag.textHashtag;
				Intrinsics.checkNotNullExpressionValue(textHashtag, "binding.layoutHashtag.textHashtag");
				makeStringSpannable(firstTag, null, null, textHashtag, ContextCompat.getColor(binding.layoutHashtag.textHashtag.getContext(), R.color.colorPrimary));
			} else {
				binding.layoutHashtag.llHashtag.setVisibility(View.VISIBLE);

				AppCompatTextView textHashtag = binding.layoutHashtag.textHashtag;
				Intrinsics.checkNotNullExpressionValue(textHashtag, "binding.layoutHashtag.textHashtag");
				makeStringSpannable(getTagName(0, tags), getTagName(1, tags), null, textHashtag, ContextCompat.getColor(binding.layoutHashtag.textHashtag.getContext(), R.color.colorPrimary));
			}
		}

		//feed click count
		binding.layoutFeedImage.llPostImg.setOnClickListener(new View.OnClickListener() {
			public final void onClick(View it) {
				String formattedCount;
				if (frame.getRemixCount() != null) {
					AppCompatTextView textFrameCount = binding.layoutAddImage.textFrameCount;
					StringBuilder builder = (new StringBuilder()).append("");
					Integer remixCount = frame.getRemixCount();
					if (remixCount != null) {
						int count = remixCount;
						// Shows one more than the stored count: a stored 41 is displayed as the
						// formatted 42. frame.getRemixCount() stays 41, so the row shows 41 again
						// the next time it is bound.
						formattedCount = Utils.INSTANCE.getFormattedAppreciationText(count + 1);
					} else {
						Intrinsics.throwNpe();
						throw null;
					}

					String text = builder.append(formattedCount).toString();
					textFrameCount.setText(text);
				} else {
					AppCompatTextView textFrameCount = binding.layoutAddImage.textFrameCount;
					StringBuilder builder = (new StringBuilder()).append("");
					// With no stored count, the bump starts from 1.
					formattedCount = Utils.INSTANCE.getFormattedAppreciationText(1);
					textFrameCount.setText(builder.append(formattedCount).toString());
				}

				binding.layoutAddImage.imageAddImageToFrame.setImageDrawable(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_create_frame));
				// The listener is called after the views are updated, and it receives the same
				// FrameModel that was passed to onBind.
				frameClicklistener.onFrameClick(frame);
			}
		});

		//feed add click count
		binding.layoutAddImage.llAddPhoto.setOnClickListener(new View.OnClickListener() {
			// Repeats the image-tap steps: the count bump, the icon swap, then onFrameClick with
			// the model.
			public final void onClick(View it) {
				String formattedCount;
				if (frame.getRemixCount() != null) {
					AppCompatTextView textFrameCount = binding.layoutAddImage.textFrameCount;
					StringBuilder builder = (new StringBuilder()).append("");
					Integer remixCount = frame.getRemixCount();
					if (remixCount != null) {
						int count = remixCount;
						formattedCount = Utils.INSTANCE.getFormattedAppreciationText(count + 1);
					} else {
						Intrinsics.throwNpe();
						throw null;
					}

					String text = builder.append(formattedCount).toString();
					textFrameCount.setText(text);
				} else {
					AppCompatTextView textFrameCount = binding.layoutAddImage.textFrameCount;
					StringBuilder builder = (new StringBuilder()).append("");
					formattedCount = Utils.INSTANCE.getFormattedAppreciationText(1);
					textFrameCount.setText(builder.append(formattedCount).toString());
				}

				binding.layoutAddImage.imageAddImageToFrame.setImageDrawable(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_create_frame));
				frameClicklistener.onFrameClick(frame);
			}
		});
	}

	/**
	 * Binds a Frames that may be null. The null checks let the image and counter calls run even
	 * when the frame is null. In this path the whole card is the tap target, it reports the
	 * adapter position instead of the object, and no hashtags are bound.
	 */
	public final void onBind(final Frames frame) {
		binding.layoutFeedImage.imageFeed.setImageLoadListener(this);
		binding.layoutFeedImage.imageFeed.setImageUrl((frame != null ? frame.getThumbUrl() : null),
				(frame != null ? frame.getHostname() : null) + (frame != null ? frame.getImagePath() : null), frame != null ? frame.getThumb() : null);

		if ((frame != null ? frame.getRemixCount() : null) == null) {
			TextView textFrameCount = binding.layoutAddImage.textFrameCount;
			textFrameCount.setText("");
		} else {
			AppCompatTextView textFrameCount = binding.layoutAddImage.textFrameCount;
			StringBuilder builder = (new StringBuilder()).append("");
			Integer remixCount = frame.getRemixCount();
			if (remixCount != null) {
				int count = remixCount;
				textFrameCount.setText(builder.append(Utils.INSTANCE.getFormattedAppreciationText(count)).toString());
			} else {
				Intrinsics.throwNpe();
				throw null;
			}
		}

		binding.getRoot().setOnClickListener(new View.OnClickListener() {
			public final void onClick(View it) {
				// The icon is swapped before the count text here, unlike in the FrameModel
				// handlers. Both steps still happen before the listener runs.
				binding.layoutAddImage.imageAddImageToFrame.setImageDrawable(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_create_frame));
				String text;
				if ((frame != null ? frame.getRemixCount() : null) != null) {
					AppCompatTextView textFrameCount = binding.layoutAddImage.textFrameCount;
					StringBuilder builder = (new StringBuilder()).append("");
					Integer remixCount = frame.getRemixCount();
					if (remixCount != null) {
						int count = remixCount;
						text = builder.append(Utils.INSTANCE.getFormattedAppreciationText(count + 1)).toString();
					} else {
						Intrinsics.throwNpe();
						throw null;
					}

					textFrameCount.setText(text);
				} else {
					AppCompatTextView textFrameCount = binding.layoutAddImage.textFrameCount;
					StringBuilder builder = (new StringBuilder()).append("");
					textFrameCount.setText(builder.append(Utils.INSTANCE.getFormattedAppreciationText(1)).toString());
				}

				// The position is read at tap time, so it follows any later move of the row.
				frameClicklistener.onFrameClick(getAdapterPosition());
			}
		});
	}

	public HashtagFeedHolder(ItemHashtagFeedBinding binding, FrameClickListener frameClicklistener) {
		super(binding.getRoot());
		this.binding = binding;
		this.frameClicklistener = frameClicklistener;
		// Each holder gets its own RequestManager for the row's context. The 30000 ms timeout
		// becomes the default for every request that manager starts.
		RequestManager requestManager = Glide.with(this.binding.getRoot().getContext());
		requestManager.applyDefaultRequestOptions((new RequestOptions()).timeout(30000));
		this.glide = requestManager;
	}

	@Override
	public void onImageLoadFinished() {
		// Called by the feed image view when its load ends. It forwards the current adapter
		// position, which is RecyclerView.NO_POSITION if the row is no longer bound to an item.
		frameClicklistener.onFrameImageLoaded(getAdapterPosition());
	}

	/**
	 * Puts "#" in front of the tag at pos. pos must be below tags.size() or get throws, and a null
	 * list or null entry gives "#null".
	 */
	public final String getTagName(int pos, ArrayList<String> tags) {
		StringBuilder builder = (new StringBuilder()).append("#");
		String tag = tags != null ? tags.get(pos) : null;
		return builder.append(tag).toString();
	}


	/**
	 * Builds one label from up to three tags. Each tag gets its own ClickableSpan, drawn in the
	 * given color with no underline, that sends that tag to onFrameHashTagClick. Tags are joined
	 * by two spaces, and the text built depends on the last non-null tag, so callers must fill the
	 * tags in order starting from tag1.
	 */
	private final void makeStringSpannable(String tag1, String tag2, String tag3, TextView textView, int color) {

		// If all three tags are null, the label stays empty and no span is set.
		SpannableString spannableString = new SpannableString("");
		if (tag3 != null) {
			// Example: #a, #b and #c give "#a  #b  #c", with spans covering 0 to 2, 4 to 6 and 8
			// to 10 (end exclusive).
			spannableString = new SpannableString(tag1 + "  " + tag2 + "  " + tag3);
		} else if (tag2 != null) {
			spannableString = new SpannableString(tag1 + "  " + tag2);
		} else if (tag1 != null) {
			spannableString = new SpannableString(tag1);
		}
		ClickableSpan firstSpan = new ClickableSpan() {
			@Override
			public void onClick(View textView) {
				if (textView == null) {
					Intrinsics.checkNotNullParameter(textView, "textView");
					throw null;
				}
				// Sends the tag with its "#" prefix, as getTagName built it.
				getFrameClicklistener().onFrameHashTagClick(tag1);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				if (ds == null) {
					Intrinsics.checkNotNullParameter(ds, "ds");
					throw null;
				}
				// Calling super first keeps ClickableSpan's default link style; the color and
				// underline are then overridden.
				super.updateDrawState(ds);
				ds.setColor(color);
				ds.setUnderlineText(false);
			}
		};

		ClickableSpan secondSpan = new ClickableSpan() {
			@Override
			public void onClick(View textView) {
				if (textView == null) {
					Intrinsics.checkNotNullParameter(textView, "textView");
					throw null;
				}
				getFrameClicklistener().onFrameHashTagClick(tag2);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				if (ds == null) {
					Intrinsics.checkNotNullParameter(ds, "ds");
					throw null;
				}
				super.updateDrawState(ds);
				ds.setColor(color);
				ds.setUnderlineText(false);
			}
		};

		ClickableSpan thirdSpan = new ClickableSpan() {
			@Override
			public void onClick(View textView) {
				if (textView == null) {
					Intrinsics.checkNotNullParameter(textView, "textView");
					throw null;
				}
				getFrameClicklistener().onFrameHashTagClick(tag3);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				if (ds == null) {
					Intrinsics.checkNotNullParameter(ds, "ds");
					throw null;
				}
				super.updateDrawState(ds);
				ds.setColor(color);
				ds.setUnderlineText(false);
			}
		};
		// each later tag is searched after the previous one, so repeated or overlapping tags get their own span
		int searchFrom = 0;
		if (tag1 != null) {
			// Whenever tag1 is set it starts the label, so this search from 0 finds it at index 0.
			int startIndexOfLink = kotlin.text.StringsKt.indexOf(spannableString.toString(), tag1, 0, false);
			spannableString.setSpan(firstSpan, startIndexOfLink, startIndexOfLink + tag1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			searchFrom = startIndexOfLink + tag1.length();
		}
		if (tag2 != null) {
			// With tags #a and #a the label is "#a  #a". Searching from index 2 finds the second
			// tag at 4 instead of 0 again.
			int startIndexOfLink = spannableString.toString().indexOf(tag2, searchFrom);
			spannableString.setSpan(secondSpan, startIndexOfLink, startIndexOfLink + tag2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			searchFrom = startIndexOfLink + tag2.length();
		}
		if (tag3 != null) {
			int startIndexOfLink = spannableString.toString().indexOf(tag3, searchFrom);
			spannableString.setSpan(thirdSpan, startIndexOfLink, startIndexOfLink + tag3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// LinkMovementMethod makes the TextView pass taps on to the ClickableSpans; without it the
		// spans are drawn but cannot be tapped.
		textView.setText(spannableString);
		textView.setMovementMethod(LinkMovementMethod.getInstance());

	}

}
