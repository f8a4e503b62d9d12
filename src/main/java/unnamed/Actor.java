package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * What the one-image actors share: the image and the sprite cut from it.
 */
class Actor {
	Image image;
	Sprite sprite;

	public void loadSprite() {
		sprite = new Sprite(image);
	}

	public Sprite getSprite() {
		return sprite;
	}

	public void paint(Graphics g) {
		sprite.paint(g);
	}

	public void move(int dx, int dy) {
		sprite.move(dx, dy);
	}
}
