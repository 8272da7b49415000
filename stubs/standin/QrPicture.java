package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Makes a QR code picture for the camera stand-in, e.g. of a chat room:
 * java -cp target/classes:$(cat target/start.cp) standin.QrPicture '{"id":"1234"}' room.png
 */
public class QrPicture {
    public static void main(String[] args) throws WriterException, IOException {
        BitMatrix matrix = new QRCodeWriter().encode(args[0], BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", new File(args[1]));
    }
}
