/*
 * Lazily creates one shared instance on the first call; the Graphics argument is accepted but
 * never stored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GraphicsSingleton {
   private static GraphicsSingleton instance = null;

   private GraphicsSingleton(Graphics graphics) {
   }

   public static GraphicsSingleton getInstance(Graphics graphics) {
      if(instance == null) {
         instance = new GraphicsSingleton(graphics);
      }

      return instance;
   }
}
