/*
 * Checks the quad's layout: four vertices of two floats each, so the stride is 8 bytes. Two meshes
 * must not share a vertex array or buffer, so writes into the first leave the second's values as
 * built.
 */
package gl.mesh;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuadMeshTest {

    @Test
    public void theQuadIsFourTwoFloatVerticesAndEachMeshOwnsItsData() {
        QuadMesh first = new QuadMesh();
        QuadMesh second = new QuadMesh();
        assertEquals(4, first.getVertexCount());
        assertEquals(8, first.getStride());
        assertEquals(-1f, first.getBuffer().get(0), 0f);

        first.getVertices()[0] = 7f;
        first.getBuffer().put(0, 7f);
        assertEquals(1f, second.getVertices()[0], 0f);
        assertEquals(-1f, second.getBuffer().get(0), 0f);
    }
}
