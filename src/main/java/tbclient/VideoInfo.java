/*
 * Immutable protobuf message describing one video by its URL, thumbnail URL and duration. Values
 * are set on the Builder and turned into a message by build, whose isInit flag decides whether
 * unset fields fall back to the DEFAULT_ constants or stay null.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VideoInfo extends Message {

	public static final String DEFAULT_VIDEO_URL = "";
	public static final String DEFAULT_THUMBNAIL_URL = "";
	public static final Integer DEFAULT_VIDEO_DURATION = Integer.valueOf(0);

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String video_url;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String thumbnail_url;

	/**
	 * INT32 duration; nothing in this code fixes its unit.
	 */
	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer video_duration;

	private VideoInfo(Builder builder, boolean isInit) {
		super(builder);

		// Each null builder field becomes its default here; a builder with only video_url set
		// yields the default thumbnail_url and a video_duration of 0.
		if (isInit) {
			if (builder.video_url == null) {
				this.video_url = DEFAULT_VIDEO_URL;
			} else {
				this.video_url = builder.video_url;
			}
			if (builder.thumbnail_url == null) {
				this.thumbnail_url = DEFAULT_THUMBNAIL_URL;
			} else {
				this.thumbnail_url = builder.thumbnail_url;
			}
			if (builder.video_duration == null) {
				this.video_duration = DEFAULT_VIDEO_DURATION;
			} else {
				this.video_duration = builder.video_duration;
			}
			return;
		}

		// Without isInit, nulls pass through unchanged, so readers must handle null fields.
		this.video_url = builder.video_url;
		this.thumbnail_url = builder.thumbnail_url;
		this.video_duration = builder.video_duration;
	}

	public static final class Builder extends Message.Builder<VideoInfo> {

		public String video_url;

		public String thumbnail_url;

		public Integer video_duration;

		public Builder() {}

		public Builder(VideoInfo message) {
			super(message);

			// With a null message nothing is copied, and the builder starts empty, as with the
			// no-argument constructor.
			if (message == null) {
				return;
			}

			this.video_url = message.video_url;
			this.thumbnail_url = message.thumbnail_url;
			this.video_duration = message.video_duration;
		}

		@Override
		public VideoInfo build(boolean isInit){
			return new VideoInfo(this, isInit);
		}
	}

}
