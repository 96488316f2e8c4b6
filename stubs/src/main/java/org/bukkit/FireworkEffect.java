// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	private final Type type;
	private final List<Color> colors;
	private final List<Color> fadeColors;

	private FireworkEffect(Type type, List<Color> colors, List<Color> fadeColors) {
		this.type = type;
		this.colors = colors;
		this.fadeColors = fadeColors;
	}

	public static Builder builder() {
		return new Builder();
	}

	public Type getType() {
		return type;
	}

	public List<Color> getColors() {
		return new ArrayList<Color>(colors);
	}

	public List<Color> getFadeColors() {
		return new ArrayList<Color>(fadeColors);
	}

	public static final class Builder {
		private Type type = Type.BALL;
		private final List<Color> colors = new ArrayList<Color>();
		private final List<Color> fadeColors = new ArrayList<Color>();

		Builder() {
		}

		public Builder with(Type type) {
			// A null type is kept here, unlike Bukkit, which throws.
			this.type = type;
			return this;
		}

		public Builder withColor(Color color) {
			colors.add(color);
			return this;
		}

		public Builder withFade(Color color) {
			fadeColors.add(color);
			return this;
		}

		public FireworkEffect build() {
			if (colors.isEmpty()) {
				throw new IllegalStateException("A firework effect needs at least one colour");
			}
			return new FireworkEffect(type, new ArrayList<Color>(colors), new ArrayList<Color>(fadeColors));
		}
	}
}
