/*
 * Deep-copies an object graph by writing it with Java serialization into an in-memory buffer and
 * reading it back, so the source and everything it reaches must be serializable. Access is through
 * a lazily created single instance.
 */
package www.zhouyan.project.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Bean复制
 */

public class BeanCloneUtil {

    private static BeanCloneUtil mInstance;

    private BeanCloneUtil() {

    }

    public static BeanCloneUtil getInstance() {
        if (mInstance == null) {
            mInstance = new BeanCloneUtil();
        }
        return mInstance;
    }


    /**
     * 深层复制
     */
    @SuppressWarnings("unchecked")
    public <T> T cloneTo(T src) throws RuntimeException {
        ByteArrayOutputStream memoryBuffer = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        ObjectInputStream in = null;
        T dist = null;
        try {
            out = new ObjectOutputStream(memoryBuffer);
            out.writeObject(src);
            // The flush pushes buffered stream data into memoryBuffer before toByteArray reads it;
            // without it the input stream could see a truncated copy.
            out.flush();
            in = new ObjectInputStream(new ByteArrayInputStream(memoryBuffer.toByteArray()));
            dist = (T) in.readObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // Both streams are closed in finally whether or not the copy succeeded; a close
            // failure is also wrapped in a RuntimeException.
            if (out != null) {
                try {
                    out.close();
                    out = null;
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                    in = null;
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return dist;
    }

}
