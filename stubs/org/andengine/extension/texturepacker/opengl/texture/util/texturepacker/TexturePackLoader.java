// Stand-in for AndEngine's TexturePacker extension (not served by any registry): reads a pack's XML (texture file, size, regions) from the assets.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TexturePackLoader {
	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(TextureManager pTextureManager, String pAssetBasePath) {
		mTextureManager = pTextureManager;
		mAssetBasePath = pAssetBasePath;
	}

	/**
	 * Reads pAssetBasePath + pAssetPath, of the form
	 * &lt;texture file="a.png" width="w" height="h"&gt;&lt;textureregion id="0" x="0" y="0" width="w" height="h"/&gt;...&lt;/texture&gt;,
	 * where file is relative to the base path too.
	 * @throws TexturePackParseException when the XML is missing or bad, or its image is missing.
	 */
	public TexturePack loadFromAsset(AssetManager pAssetManager, String pAssetPath) throws TexturePackParseException {
		final String xmlPath = mAssetBasePath + pAssetPath;
		try {
			final Element texture;
			try(InputStream in = pAssetManager.open(xmlPath)) {
				texture = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			}
			if(!"texture".equals(texture.getTagName())) {
				throw new TexturePackParseException("No <texture> root in " + xmlPath);
			}
			final String imagePath = mAssetBasePath + texture.getAttribute("file");
			pAssetManager.open(imagePath).close();
			final BitmapTextureAtlas atlas = new BitmapTextureAtlas(mTextureManager, TexturePackLoader.getInt(texture, "width"), TexturePackLoader.getInt(texture, "height"), TextureOptions.BILINEAR);
			final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			final NodeList regions = texture.getElementsByTagName("textureregion");
			for(int i = 0; i < regions.getLength(); i++) {
				final Element region = (Element) regions.item(i);
				final int id = TexturePackLoader.getInt(region, "id");
				library.put(id, new TexturePackerTextureRegion(atlas, TexturePackLoader.getInt(region, "x"), TexturePackLoader.getInt(region, "y"), TexturePackLoader.getInt(region, "width"), TexturePackLoader.getInt(region, "height")));
			}
			return new TexturePack(atlas, library);
		} catch(TexturePackParseException e) {
			throw e;
		} catch(Exception e) {
			throw new TexturePackParseException("Could not load texture pack " + xmlPath, e);
		}
	}

	private static int getInt(Element pElement, String pAttribute) {
		return Integer.parseInt(pElement.getAttribute(pAttribute).trim());
	}
}
