import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class OrganismTest {

	/**
	 * Tests overwrite Weasel's static settings, so the defaults return after each.
	 */
	@AfterEach
	void restoreDefaults() {
		Weasel.TARGET = "METHINKS IT IS LIKE A WEASEL";
		Weasel.MUTATION_RATE = 0.07;
	}

	@Test
	void fitnessAndMutationRules() {
		Weasel.TARGET = "ABC";

		// at rate 0 a child copies its parent, and fitness counts matching positions
		Weasel.MUTATION_RATE = 0;
		assertEquals("ABD", new Organism("ABD").getGenome());
		assertEquals(2, new Organism("ABD").fitness());
		// CAB holds the same letters as ABC but none in place, so fitness counts positional
		// matches only.
		assertEquals(0, new Organism("CAB").fitness());
		assertEquals(3, new Organism("ABC").fitness());

		// at rate 1 every gene is drawn anew from GENE_SPACE
		Weasel.MUTATION_RATE = 1;
		String genome = new Organism("123").getGenome();
		assertTrue(genome.matches("[" + Weasel.GENE_SPACE + "]{3}"), genome);
	}
}
